/*
 * Binds archive entries to rows exactly as SchoolList2Adapter and SchoolList3Adapter do, differing
 * only in the thumbnail width of one third of App.width.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class SchoolListAdapter(val archives: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>, layoutResId: Int, data: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>?) :
    BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder>(layoutResId,data){
    override fun convert(viewHolder: BaseViewHolder?, item: SchoolHomeBean.ResultBean.ArchivesBean?, position: Int) {
        // App.width/3 is passed straight through, e.g. 1080 px gives 360 px.
        AdapterUtil.setControllerListener(viewHolder!!.getView<SimpleDraweeView>(R.id.img), item!!.thumbnail, App.width/3)
        // Any type value other than shipin hides the video view, so a recycled row never keeps the
        // marker from an earlier entry.
        if(item.type.equals("shipin")){
            viewHolder.getView<View>(R.id.video).visibility = View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.video).visibility = View.GONE
        }
        viewHolder.setTextView(R.id.rangeNumber,item.number_of_learners)
            .setTextView(R.id.title,item.biaoti)
            .setOnClickListener(com.jaeger.library.R.id.all,object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // Passes the context, the whole data list and the position bound here, not the
                    // item itself.
                    Adapter2.onSchoolItem(mContext,mData,position)
                }

            })
    }
}
