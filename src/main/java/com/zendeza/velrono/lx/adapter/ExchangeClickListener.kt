/*
 * Single shared click listener that shows the fixed 已兑换 toast on every click.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.callemex.ccy.retail.utils.ToastUtils

object ExchangeClickListener:View.OnClickListener {
    override fun onClick(view: View) {
        ToastUtils.toast("已兑换")
    }
}
