/*
 * Binds rows the same way as the other school list adapters, but passes App.width divided by 2.4
 * as the thumbnail width. The img view gets the thumbnail, and the video view is shown only for
 * type shipin. The rangeNumber and title views get the learner count and title, and taps on the
 * all view go to Adapter2.onSchoolItem.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class SchoolList3Adapter(val archives: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>, layoutResId: Int, data: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>?) :
    BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder>(layoutResId,data){
    override fun convert(viewHolder: BaseViewHolder?, item: SchoolHomeBean.ResultBean.ArchivesBean?, position: Int) {
        // Width example: 1080 px / 2.4 = 450 px, with toInt dropping any fraction.
        AdapterUtil.setControllerListener(viewHolder!!.getView<SimpleDraweeView>(R.id.img), item!!.thumbnail, (App.width/2.4).toInt())
        if(item.type.equals("shipin")){
            viewHolder.getView<View>(R.id.video).visibility = View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.video).visibility = View.GONE
        }
        viewHolder.setTextView(R.id.rangeNumber,item.number_of_learners)
            .setTextView(R.id.title,item.biaoti)
            .setOnClickListener(com.jaeger.library.R.id.all,object :View.OnClickListener{
                override fun onClick(view: View?) {
                    Adapter2.onSchoolItem(mContext,mData,position)
                }

            })
    }
}
