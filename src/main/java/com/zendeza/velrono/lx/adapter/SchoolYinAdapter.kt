/*
 * Binds archive entries as text-only rows with no image or type check. The learner count goes into
 * rangeNumber and the title into title, and a tap on the all view is handed to
 * Adapter2.onSchoolItem.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.R

class SchoolYinAdapter(val archives: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>, layoutResId: Int, data: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>?) :
    BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder>(layoutResId,data){
    override fun convert(viewHolder: BaseViewHolder?, item: SchoolHomeBean.ResultBean.ArchivesBean?, position: Int) {
        viewHolder!!.setTextView(com.zendeza.velrono.lx.R.id.rangeNumber,item!!.number_of_learners)
            .setTextView(com.zendeza.velrono.lx.R.id.title,item.biaoti)
            .setOnClickListener(R.id.all,object :View.OnClickListener{
                override fun onClick(view: View?) {
                    Adapter2.onSchoolItem(mContext,mData,position)
                }

            })
    }
}
