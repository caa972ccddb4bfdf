/*
 * Binds one earnings row, showing the income block or the withdrawal block by itemtype and signing
 * the amount to match.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseQuick2Adapter
import com.callemex.ccyui.utli.DateUtils

/**
 * Rows of the earnings screen: itemtype 0 is an income (profit log), 1 a withdrawal.
 */
class EarListAdapter(layoutId: Int) : BaseQuick2Adapter<WithdrawBean.ResultBean>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: WithdrawBean.ResultBean, position: Int) {
        // Only itemtype 0 counts as income; every other value is drawn as a withdrawal, e.g. money
        // 5 with itemtype 1 shows "-5".
        val income = item.itemtype == 0
        helper.getView<View>(R.id.shouyi).visibility = if (income) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.zhichu).visibility = if (income) View.GONE else View.VISIBLE
        helper.setText(R.id.money2, (if (income) "+" else "-") + item.money)
                .setText(R.id.typeName, item.type?.text)
                .setText(R.id.time2, DateUtils.time(item.updatetime!!))
    }
}
