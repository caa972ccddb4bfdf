/*
 * Binds each category row to its title and a nested three-column grid whose adapter comes from
 * Adapter2.getCateItem(option). Each bind builds a new layout manager that refuses to scroll
 * either way, so the grid lays out at full height and the outer list does all the scrolling.
 */
package com.zendeza.velrono.lx.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CateAdapter(private val option: Int,
                  layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        holder!!.setText(R.id.title, item!!.name)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // Grid that never scrolls on its own, so it lays out inside the outer list
        rv.layoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        // The nested adapter is chosen from option alone and not from item, so every row gets its
        // grid from the same call.
        rv.adapter = Adapter2.getCateItem(option)
    }
}
