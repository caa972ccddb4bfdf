/*
 * Builds a withdrawal screen that shows the gold balance from MainToken, a grid of preset amounts
 * and the bank card details fetched from the server, then sends withdrawal requests through
 * CPresenter. The grid starts from six built-in amounts, which MainToken.withraw_plan replaces
 * when it has entries. Both the WeChat button and the bank button set kitType and then call
 * kitMoney, which sends the typed amount rather than the grid choice. On a 200 reply the balance
 * in MainToken is reduced locally and MainToken.POSITION becomes 21, while onCreate sets it back
 * to 0.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.RecyActivity
import com.zendeza.velrono.lx.activity.task.RealNameActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.adapter.CommonBaseAdapter
import com.callemex.ccyui.view.MyGridView
import java.math.BigDecimal
import java.math.RoundingMode

class KitActivity : BaseActivity() {
    /**
     * Amount sent by kitMoney3; it starts as a bean for "1" and is replaced by the first plan
     * entry or by whatever bean the grid listener receives.
     */
    var moneyItem = WithdrawBean.ResultBean("1")
    /**
     * Default amounts, used only when MainToken.withraw_plan is empty.
     */
    var data = arrayListOf(
            WithdrawBean.ResultBean("1"),
            WithdrawBean.ResultBean("10"),
            WithdrawBean.ResultBean("30"),
            WithdrawBean.ResultBean("50"),
            WithdrawBean.ResultBean("100"),
            WithdrawBean.ResultBean("300")
    )
    /**
     * Set by the button handlers just before kitMoney runs, and sent as the "type" field.
     */
    var kitType: String = ""
    var id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kit)
        cPresenter = CPresenter(this)
        // Cleared on every open; only a successful withdrawal sets it to 21.
        MainToken.POSITION = 0
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "提现"
        val right_txt = findViewById<TextView>(R.id.right_txt)
        right_txt.text = "提现记录"
        val moneyTxt = findViewById<TextView>(R.id.money)
        moneyTxt.text = "¥" + MainToken.gold_mamey
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // The click listener only records the tapped bean in moneyItem. The adapter gets its data
        // after the list has been settled below.
        val adapter: CommonBaseAdapter<WithdrawBean.ResultBean> = Adapter2.getCalls(this, object : Adapter2.CallsListener {
            override fun onItemClick(item: WithdrawBean.ResultBean) {
                moneyItem = item
            }
        })
        right_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RecyActivity.openMain(this@KitActivity, 8)
            }

        });
        // Server plans replace the defaults, and moneyItem follows the first entry so it matches
        // the item marked below. For example, plans "5" and "20" give two beans, with moneyItem
        // holding "5".
        if (MainToken.withraw_plan.size > 0) {
            data.clear()
            for (plan in MainToken.withraw_plan) {
                data.add(WithdrawBean.ResultBean(plan))
            }
            moneyItem = data.get(0)
        }
        // data always has at least one bean here: either the six defaults or a non-empty plan
        // list.
        data.get(0).isSel = true
        val myGridView = findViewById<MyGridView>(R.id.myGv)
        myGridView.adapter = adapter
        adapter.setData(data)
        val kitWeChat = findViewById<TextView>(R.id.kitWeChat)
        kitWeChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // An empty wechat value means no bound account, so no request is sent and the
                // binding screen opens instead.
                if (MainToken.wechat == "") {
                    ToastUtils.toast("请先绑定微信，再提现")
                    startActivity(Intent(this@KitActivity, BindWxActivity::class.java))
                } else {
                    kitType = "wechat"
                    kitMoney()
                }
            }
        })
        // Fills the card number and name views that kitMoney reads later. Any code other than 200
        // sends the user to real-name verification and closes this screen.
        cPresenter!!.getBankInfo(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.getCode() == 200) {
                    id = bean.result.id
                    findViewById<TextView>(R.id.et_bank_code).text = bean.result.card_number
                    findViewById<TextView>(R.id.et_name).text = bean.result.name
                } else {
                    ToastUtils.toast("请先实名认证");
                    startActivity(Intent(this@KitActivity, RealNameActivity::class.java))
                    finish()
                }
            }

            override fun error() {}
        })

        val btn = findViewById<TextView>(R.id.btn)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                kitType = "bank"
                kitMoney()
            }
        })
    }

    /**
     * Reads the amount, card number and name from the views and stops at the first empty one with
     * a toast, checking amount first, then card, then name. Only after all three pass is the
     * request sent with the current kitType.
     */
    fun kitMoney() {
        val et_bank_name = findViewById<EditText>(R.id.et_bank_name)
        val money = et_bank_name.text.toString()
        val et_bank_code = findViewById<TextView>(R.id.et_bank_code)
        val card_number = et_bank_code.text.toString()
        val et_name = findViewById<TextView>(R.id.et_name)
        val name = et_name.text.toString()
        if (money == "") {
            ToastUtils.toast("请输入提现金额")
            return
        }
        if (card_number == "") {
            ToastUtils.toast("请输入银行卡号")
            return
        }
        if (name == "") {
            ToastUtils.toast("请输入开户银行")
            return
        }
        val map: HashMap<String, String> = HashMap()
        map["type"] = kitType
        map["money"] = money
        map["name"] = name
        map["card_number"] = card_number
        cPresenter!!.kitMoney(map, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.getCode() == 200) {
                    // Worked example of the deduction below: a balance of 100 minus 33.333 gives
                    // 66.667, which is cut to 66.66.
                    MainToken.POSITION = 21
                    // Deduct locally, truncated to two decimals
                    MainToken.gold_mamey = "" + BigDecimal.valueOf(MainToken.gold_mamey.toDouble()).subtract(BigDecimal.valueOf(money.toDouble())).setScale(2, RoundingMode.DOWN).toDouble()
                    // The screen stays open after success; the dialog only confirms that the
                    // request was submitted.
                    val earDialog = EarDialog(
                            this@KitActivity)
                    earDialog.show()
                    earDialog.setTitle("提示")
                    earDialog.setContext("提现申请已提交，请耐心等待")
                } else {
                    // A code other than 200 shows the server message and leaves the balance
                    // unchanged.
                    ToastUtils.toast(bean.msg)
                }
            }

            override fun error() {}
        })
    }

    /**
     * Sends the grid amount in moneyItem as a bank withdrawal, without card details, and closes
     * the screen on success.
     */
    fun kitMoney3() {
        val map: HashMap<String, String> = HashMap()
        map["type"] = "bank"
        map["money"] = moneyItem.money!!
        cPresenter!!.kitMoney(map, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // The server message is shown whatever the code, before the success check.
                ToastUtils.toast(bean.msg)
                if (bean.getCode() == 200) {
                    MainToken.POSITION = 21
                    // Truncates toward zero at two decimals. For example, 12.625 minus 10 gives
                    // 2.625, and the result is 2.62.
                    MainToken.gold_mamey = "" + BigDecimal.valueOf(MainToken.gold_mamey.toDouble()).subtract(BigDecimal.valueOf(moneyItem.money!!.toDouble())).setScale(2, RoundingMode.DOWN).toDouble()
                    finish()
                }
            }

            override fun error() {}
        })
    }
}
