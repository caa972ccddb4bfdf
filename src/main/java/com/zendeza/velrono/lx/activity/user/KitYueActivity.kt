/*
 * Handles withdrawals from the yue balance. It shows MainToken.yue_mamey, loads the bank card,
 * holder and opening bank, and on the button checks the amount and requires a payment password
 * before opening PayPopupwindow. The password typed there reaches kitMoney through payListener,
 * and kitMoney posts the amount, card, name, password and the bank id via kitYueMoney. Order
 * matters: money_txt is stored by the button handler and id by getBankInfo before kitMoney reads
 * them. A successful reply lowers the balance locally and updates the label.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.LoginPwActivity
import com.zendeza.velrono.lx.activity.RecyActivity
import com.zendeza.velrono.lx.activity.task.RealNameActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.popup.PayPopupwindow
import java.math.BigDecimal
import java.math.RoundingMode

class KitYueActivity : BaseActivity() {
    /**
     * Bank record id from getBankInfo, sent as the "id" field by kitMoney.
     */
    var id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kit_yue)
        cPresenter = CPresenter(this)
        // Cleared on every open; only a successful withdrawal sets it to 21.
        MainToken.POSITION = 0
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "余额提现"
        val right_txt = findViewById<TextView>(R.id.right_txt)
        right_txt.text = "提现记录"
        val moneyTxt = findViewById<TextView>(R.id.money)
        moneyTxt.text = "¥" + MainToken.yue_mamey
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        right_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RecyActivity.openMain(this@KitYueActivity, 19)
            }

        });
        // id stays "" unless this call returns 200. Any other code routes to real-name
        // verification and closes the screen; a failed call closes it too.
        cPresenter!!.getBankInfo(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.getCode() == 200) {
                    id = bean.result.id
                    findViewById<TextView>(R.id.et_bank_code).text = bean.result.card_number
                    findViewById<TextView>(R.id.et_name).text = bean.result.name
                    findViewById<TextView>(R.id.et_bank).text = bean.result.opening_bank
                } else {
                    ToastUtils.toast("请先实名认证");
                    startActivity(Intent(this@KitYueActivity, RealNameActivity::class.java))
                    finish()
                }
            }

            override fun error() {
                finish()
            }
        })

        val btn = findViewById<TextView>(R.id.btn)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Hides the keyboard before the popup is placed at the top of the layout.
                imm!!.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_bank_name).windowToken, 0)
                    // Kept in a field because kitMoney runs later, from the popup callback, and
                    // reads it there.
                    money_txt = findViewById<EditText>(R.id.et_bank_name).text.toString()
                    if (money_txt == "") {
                        ToastUtils.toast("请输入提现金额")
                        return
                    } else {
                        // An empty payment_password means none is set, so the password screen
                        // opens with 6 and no popup is shown.
                        if (MainToken.payment_password == "") {
                            ToastUtils.toast("请先设置支付密码")
                            LoginPwActivity.openMain(this@KitYueActivity, 6)
                        } else {
                            // The popup gets the amount to show and payListener, which receives
                            // the entered password.
                            payPopupwindow = PayPopupwindow(this@KitYueActivity, money_txt, payListener)
                            payPopupwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.all), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                        }
                    }
            }
        })
    }

    /**
     * Stores the entered password in payment_password first, because kitMoney reads that field
     * rather than taking a parameter.
     */
    var payListener: PayPopupwindow.PayListener = object : PayPopupwindow.PayListener {
        override fun OnPay(pass: String) {
            payment_password = pass
            kitMoney()
        }
    }
    var payPopupwindow: PayPopupwindow? = null
    var kitType: String = ""
    var payment_password: String = ""
    var money_txt: String = ""

    /**
     * Does no checks of its own; it relies on the button handler having rejected an empty amount.
     * The card number and name come from the views that getBankInfo filled.
     */
    fun kitMoney() {
        val card_number = findViewById<TextView>(R.id.et_bank_code).text.toString()
        val name = findViewById<TextView>(R.id.et_name).text.toString()
        val map: HashMap<String, String> = HashMap()
        map["money"] = money_txt
        map["name"] = name
        map["card_number"] = card_number
        map["payment_password"] = payment_password
        map["id"] = id
        cPresenter!!.kitYueMoney(
                map,
                object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.getCode() == 200) {
                            // The shown balance is reduced locally and is not fetched again,
                            // truncated at two decimals. For example, 20.5 minus 3.125 gives
                            // 17.375, and the balance shows 17.37.
                            MainToken.POSITION = 21
                            // Deduct locally, truncated to two decimals
                            MainToken.yue_mamey = "" + BigDecimal.valueOf(MainToken.yue_mamey.toDouble()).subtract(BigDecimal.valueOf(money_txt.toDouble())).setScale(2, RoundingMode.DOWN).toDouble()
                            // The label is set only once in onCreate, so it is refreshed here to
                            // show the reduced balance.
                            findViewById<TextView>(R.id.money).text = "¥" + MainToken.yue_mamey

                            // The screen stays open after success, so the updated balance stays
                            // visible behind the dialog.
                            val earDialog = EarDialog(this@KitYueActivity)
                            earDialog.show()
                            earDialog.setTitle("提示")
                            earDialog.setContext("提现申请已提交，请耐心等待")
                        } else {
                            // A code other than 200 shows the server message and leaves yue_mamey
                            // unchanged.
                            ToastUtils.toast(bean.msg)
                        }
                    }

                    override fun error() {}
                })
    }
}
