/*
 * Binds archive entries into a card layout: the face image gets the thumbnail, and the title,
 * speech_num, speech_time and speech_name views get the title, learner count, c_time and author.
 * Unlike the school list adapters, it shows no type-based marker. Taps on the all view go to
 * Adapter2.onSchoolItem with the context, the full data list and this row's position.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccyui.R

class SchoolVideoAdapter(val archives: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>, layoutResId: Int, data: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>?) :
    BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder>(layoutResId,data){
    override fun convert(viewHolder: BaseViewHolder?, item: SchoolHomeBean.ResultBean.ArchivesBean?, position: Int) {
        // The image id comes from com.callemex.ccyui.R, and the text ids from com.zendeza.velrono.lx.R.
        // Width is 90% of App.width; e.g. 1080 px gives 972 px.
        AdapterUtil.setControllerListener(viewHolder!!.getView<SimpleDraweeView>(R.id.face), item!!.thumbnail, (0.9 * App.width).toInt())
        viewHolder.setTextView(com.zendeza.velrono.lx.R.id.title,item.biaoti)
            .setTextView(com.zendeza.velrono.lx.R.id.speech_num,item.number_of_learners)
            .setTextView(com.zendeza.velrono.lx.R.id.speech_time,item.c_time)
            .setTextView(com.zendeza.velrono.lx.R.id.speech_name,item.author)
            .setOnClickListener(com.jaeger.library.R.id.all,object :View.OnClickListener{
                override fun onClick(view: View?) {
                    Adapter2.onSchoolItem(mContext,mData,position)
                }

            })
    }
}
