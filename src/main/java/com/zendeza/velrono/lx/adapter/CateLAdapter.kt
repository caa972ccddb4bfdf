/*
 * Shows a single-choice list of category names. A tap reports the row's position to the listener,
 * moves the isSel flag to the tapped item and redraws every row, so the selected title shows at
 * 16sp and the others at 14sp.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CateLAdapter(private val listener: Adapter2.CateClickeListener, layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        val title = helper!!.getTextView(R.id.title)
        title.text = item!!.name
        helper.setSelected(R.id.all, item.isSel)
                .setOnClickListener(R.id.all, View.OnClickListener {
                    // The listener runs on every tap, including a tap on the row already selected,
                    // and it runs before the flags change.
                    listener.onClicke(position)
                    for (bean in mData) {
                        bean.isSel = false
                    }
                    item.isSel = true
                    notifyDataSetChanged()
                })
        // Both branches set the size on each bind, because rows are recycled and a 16sp title
        // would otherwise carry over to an unselected item.
        if (item.isSel) {
            title.textSize = 16f
        } else {
            title.textSize = 14f
        }

    }

}
