/*
 * Binds playlist rows for archive entries and mirrors playback state on the play button. The text
 * views get the learner count, title, zhuanfa and c_time. A play tap reports the row position to
 * the supplied OnItemClickListenre rather than acting itself. For type yinpin, the selected state
 * is read from StarrySky on each bind; for other types it comes from the entry's isPlay flag.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.StarrySky

class SongListAdapter(private val listener: Adapter2.OnItemClickListenre, val archives: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>, layoutResId: Int, data: MutableList<SchoolHomeBean.ResultBean.ArchivesBean>?) :
    BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder>(layoutResId,
        data
    ){
    override fun convert(holder: BaseViewHolder?, item: SchoolHomeBean.ResultBean.ArchivesBean?, position: Int) {
        holder!!.setTextView(R.id.rangeNumber, item!!.number_of_learners)
            .setTextView(com.callemex.ccyui.R.id.name, item.biaoti)
            .setTextView(R.id.tag, item.zhuanfa)
            .setTextView(com.sch.share.R.id.time, item.c_time)
            .setOnClickListener(R.id.play, object : View.OnClickListener{
                override fun onClick(view: View?) {
                    listener.onClickListener(position)
                }

            })

        // A null type or id throws here. Playing and paused both select the button, so it is
        // cleared only when StarrySky reports neither state for this id.
        if(item.type!!.equals("yinpin")){
            if(StarrySky.with().isCurrMusicIsPlaying(item.id!!)){
                holder.setSelected(R.id.play, true)
            }else{
                if(StarrySky.with().isCurrMusicIsPaused(item.id!!)){
                    holder.setSelected(R.id.play, true)
                }else{
                    holder.setSelected(R.id.play, false)
                }
            }
        }else{
            holder.setSelected(R.id.play, item.isPlay)
        }

    }
}
