/*
 * Binds GoodsListBean.ResultBean rows under date headers. Each row shows Adapter2.loveTime of its
 * create_time, hidden when it matches the row before. AdapterUtil.setHomeListItemView fills the
 * rest, and a long press goes to DelDateListener.delLove.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sch.share.R

class RecyLoveAdapter constructor(
        private val activity: Activity,
        layoutId: Int,
        private val listener: Adapter2.DelDateListener
) : BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: GoodsListBean.ResultBean?, position: Int) {
        val timeView = helper!!.getView<TextView>(R.id.time)
        val time = Adapter2.loveTime(item!!.create_time)
        timeView.text = time
        // the time header is shown only when it differs from the previous item's
        if (position == 0) {
            timeView.visibility = View.VISIBLE
        } else {
            // Grouping depends on rows with equal times being adjacent in mData; for example,
            // times A, A, B show headers on rows 0 and 2 only.
            if (time == Adapter2.loveTime(mData[position - 1].create_time)) {
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
            }
        }
        // R here is com.sch.share.R, so the time id used above resolves from that package's
        // resources.
        AdapterUtil.setHomeListItemView(activity, helper, item, 1)
        // A long press asks to remove the row.
        helper.itemView.setOnLongClickListener { listener.delLove(item, position); true }
    }
}
