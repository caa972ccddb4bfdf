/*
 * Pays one order, taking the order number and price from the intent. The pay button picks the
 * route. WeChat wins when its box is checked. Otherwise, if neither MainToken nor StoreToken holds
 * a payment password, the user is sent to set one. Otherwise PayDialog collects the password. Both
 * payment routes end in pay, which posts the order through StorePresenter.orderPay and shows
 * PayResultialog with a code for the method and the outcome.
 */
package com.zendeza.velrono.store.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.LoginPwActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.dialog.PayDialog
import com.zendeza.velrono.lx.dialog.PayResultialog
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.store.bean.StoreGoodsBean
import com.zendeza.velrono.store.http.StorePresenter
import com.zendeza.velrono.store.utli.StoreToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_pay.*

/**
 * Pays a store order: from the balance with the payment password, or through WeChat, which the app
 * has no payment service for, so the server leaves the order unpaid.
 */
class PayActivity : BaseActivity() {
    var storePresenter: StorePresenter? = null
    var order_sn = ""
    var order_price = ""

    companion object {
        val POSITION = "PayActivity"

        /**
         * The order number goes under POSITION and the price under POSITION + "1"; onCreate reads
         * both keys back. NEW_TASK lets a context that is not an activity start this screen.
         */
        fun openMain(context: Context, order_sn: String, order_price: String) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra(POSITION, order_sn)
            intent.putExtra(POSITION + "1", order_price)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        storePresenter = StorePresenter(this)
        // A missing extra leaves an empty string rather than null.
        order_sn = intent.getStringExtra(POSITION) ?: ""
        order_price = intent.getStringExtra(POSITION + "1") ?: ""
        ivBack.setOnClickListener { finish() }
        money.text = "订单金额：¥" + order_price
        btn.setOnClickListener {
            // The WeChat box is checked before the password, so paying by WeChat needs no password
            // and sends an empty one.
            if (wx.isChecked) {
                pay("wechat", "")
            } else if (MainToken.payment_password == "" && StoreToken.payment_password == "") {
                // StoreToken's is set once the password is set in LoginPwActivity (position 6)
                ToastUtils.toast("请先设置支付密码")
                LoginPwActivity.openMain(this, 6)
            } else {
                // PayDialog hands the typed password to the lambda, which pays as "yue".
                PayDialog(this, order_price) { pay("yue", it) }.show()
            }
        }
    }

    fun pay(type: String, pass: String) {
        storePresenter!!.orderPay(order_sn, type, pass, object : BaseView<StoreGoodsBean> {
            override fun result(bean: StoreGoodsBean) {
                // The server's message is toasted only on failure; the result dialog opens in both
                // cases.
                if (bean.code != 200) ToastUtils.toast(bean.msg)
                // PayResultialog: "1"/"2" balance paid/failed, "3"/"4" WeChat paid/failed
                val wechat = type == "wechat"
                // E.g. code 200 with wechat gives "3", and code 500 when paying by balance gives
                // "2".
                val result = if (bean.code == 200) (if (wechat) "3" else "1") else (if (wechat) "4" else "2")
                PayResultialog(this@PayActivity, order_price, result).show()
            }

            override fun error() {}
        })
    }
}
