/*
 * Shows one order fetched by its number, from the buyer's endpoint or the shop's as the type extra
 * chooses. getData picks the endpoint and hands the reply to infoView, which fills the views.
 * Cancelling calls getOrderClose, toasts the server's message and calls getData again, so the
 * state text and the button follow what the server now reports.
 */
package com.zendeza.velrono.store.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.store.bean.StoreOrderDetBean
import com.zendeza.velrono.store.http.StorePresenter
import com.zendeza.velrono.store.utli.StoreConfig
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.StrBean
import com.callemex.ccyui.utli.DateUtils
import kotlinx.android.synthetic.main.activity_store_order_det.*

/** One store order: state, shop, goods and totals; an unpaid order can be cancelled. */
class StoreOrderDetActivity : BaseActivity() {
    var storePresenter: StorePresenter? = null
    var order_sn = ""
    var type = ""

    companion object {
        val POSITION = "StoreOrderDetActivity"

        /** type "grade" reads the order from the shop side (GRADE_ORDER_INFO). */
        fun openMain(context: Context, order_sn: String, type: String) {
            val intent = Intent(context, StoreOrderDetActivity::class.java)
            intent.putExtra(POSITION, order_sn)
            intent.putExtra(POSITION + "1", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_order_det)
        storePresenter = StorePresenter(this)
        order_sn = intent.getStringExtra(POSITION) ?: ""
        type = intent.getStringExtra(POSITION + "1") ?: ""
        ivBack.setOnClickListener { finish() }
        btn.setOnClickListener {
            storePresenter!!.getOrderClose(order_sn, object : BaseView<StrBean> {
                override fun result(bean: StrBean) {
                    ToastUtils.toast(bean.msg)
                    getData()
                }

                override fun error() {}
            })
        }
        getData()
    }

    fun getData() {
        // Only the exact string "grade" reads the shop side; any other value, the empty default
        // included, reads the buyer's order.
        if (type == "grade") storePresenter!!.getGradeOrderInfo(order_sn, infoView)
        else storePresenter!!.getOrderInfo(order_sn, infoView)
    }

    // As a property it is set when the activity is constructed, before onCreate calls getData, so
    // the first request already has its listener.
    var infoView = object : BaseView<StoreOrderDetBean> {
        override fun result(bean: StoreOrderDetBean) {
            val order = bean.result
            // A failed reply or a missing result leaves whatever the views showed before.
            if (bean.code != 200 || order == null) {
                ToastUtils.toast(bean.msg)
                return
            }
            state.text = order.state_tip
            store_name.text = order.shop?.shop_name
            // One line per item, e.g. "Tea  ×2  ¥9.90"; quantity and unit price are joined as the
            // server sent them, not multiplied.
            goods.text = order.goods?.joinToString("\n") { it.wares_name + "  ×" + it.num + "  ¥" + it.sell_price }
            info.text = "订单号：" + order.order_sn + "\n下单时间：" + DateUtils.time(order.create_time) +
                    "\n备注：" + (order.remark ?: "") + "\n总价：¥" + order.order_price
            // Only status 0 (daifukan) shows the cancel button; after a cancel, the refetch hides
            // it once the server reports another status.
            btn.visibility = if (order.status == StoreConfig.daifukan) View.VISIBLE else View.GONE
        }

        override fun error() {}
    }
}
