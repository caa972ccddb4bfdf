/*
 * Shows each WithdrawBean.ResultBean as an expense row: zhichu is shown and shouyi hidden, and the
 * money gets a leading minus.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils

class KitListAdapter constructor(layoutId: Int) : BaseQuickAdapter<WithdrawBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: WithdrawBean.ResultBean?, position: Int) {
        // Both visibilities are set on every bind, so a reused holder never keeps an earlier
        // state.
        helper!!.getView<View>(R.id.shouyi).visibility=View.GONE
        helper.getView<View>(R.id.zhichu).visibility=View.VISIBLE
        // A null item, type or updatetime throws while binding.
        helper.setText(R.id.money2,"-"+item!!.money)
                .setText(R.id.typeName,item.type!!.text)
                .setText(R.id.time2, DateUtils.time(item.updatetime!!))
    }
}
