/*
 * Shows each withdrawal amount with a "元" suffix in a single-choice list, so an amount of 100
 * reads "100元". A tap on an unselected row reports it to the listener, clears isSel on every item
 * in mData, marks the tapped item and redraws all rows so each row's selected state follows its
 * flag.
 */
package com.zendeza.velrono.lx.adapter

import android.content.Context
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.callemex.ccyui.adapter.CommonBaseAdapter
import com.callemex.ccyui.adapter.CommonViewHolder

class CallsAdapter(private val listener: Adapter2.CallsListener, private val activity: Context, context: Context?, layoutResId: Int) : CommonBaseAdapter<WithdrawBean.ResultBean>(context, layoutResId) {

    override fun convert(holder: CommonViewHolder?, item: WithdrawBean.ResultBean?, position: Int) {
        holder!!.setSelected(R.id.all, item!!.isSel)

        holder.setTextView(R.id.money, item.money + "元")
                .setOnClickListener(R.id.all) {
                    // Tapping the row that is already selected does nothing, so the listener is
                    // not called again for the same item.
                    if (!item.isSel) {
                        listener.onItemClick(item)
                        for (bean in mData) {
                            bean.isSel = false
                        }
                        item.isSel = true
                        notifyDataSetChanged()
                    }
                }
    }
}
