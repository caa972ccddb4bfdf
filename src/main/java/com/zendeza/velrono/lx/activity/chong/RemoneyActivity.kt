/*
 * Recharge entry screen that shows the account phone, a field for the amount and a three-column
 * grid of preset amounts. getReTypeList fills MainToken.payList with pay types, fills the grid
 * with the plan amounts, and selects the first pay type. Each edit of the amount selects the first
 * pay type whose limits contain it and shows that type's name and range. Tapping that label writes
 * the amount into the selected pay type and opens ReMoney2Activity. Until the request succeeds or
 * a typed amount matches, dataBean is a default PayType.
 */
package com.zendeza.velrono.lx.activity.chong

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.ClearEditTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class RemoneyActivity : BaseActivity() {

    var type = ""
    var min = 0.0
    var max = 0.0
    /**
     * The pay type handed to ReMoney2Activity; a tap before the list loads sends this default
     * instance.
     */
    var dataBean = TaskBean.PayType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remoney)
        findViewById<TextView>(R.id.account).text = MainToken.phone
        cPresenter = CPresenter(this)
        findViewById<TextView>(R.id.tvTitle).text = "充值"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Three columns with scrolling turned off in both directions.
        findViewById<RecyclerView>(R.id.review).layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically() = false
            override fun canScrollHorizontally(): Boolean = false
        }
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_re_money) {
            override fun convert(helper: BaseViewHolder?, item: String?, position: Int) {
                helper!!.setText(R.id.money, item).setOnClickListener(R.id.money, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Setting the text fires onTextChanged, so a preset tap also updates the
                        // chosen pay type.
                        findViewById<ClearEditTextView>(R.id.et_money).setText(item)
                    }
                })
            }
        }
        findViewById<RecyclerView>(R.id.review).adapter = adapter

        findViewById<ClearEditTextView>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            // Pick the first pay type whose limits contain the entered amount
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s.toString().trim()
                // Clearing the field, or a start such as "." that is no number yet, keeps the last
                // chosen pay type.
                if (value.toDoubleOrNull() == null)
                    return
                // Scans in list order and stops at the first match. With limits 10..100 and
                // 50..500, an amount of 80 picks the first type, 300 picks the second, and 1000
                // matches neither, leaving the previous type and label.
                for (item in MainToken.payList) {
                    val limMin = item.min
                    val limMax = item.max
                    if (value.toDouble() >= limMin && value.toDouble() <= limMax) {
                        findViewById<TextView>(R.id.re_type).text =
                            "${item.name}--- ${item.min}———${item.max}"
                        dataBean = item
                        break
                    }


                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        cPresenter?.getReTypeList(object : BaseView<TaskBean> {
            override fun result(bean: TaskBean) {
                if (bean.code == 200) {
                    // The response's payType list must be an ArrayList for this cast to succeed.
                    MainToken.payList = bean.result.yfPay.payType as ArrayList<TaskBean.PayType>
                    adapter.setNewData(bean.result.plan)
                    // Selection resets to the first pay type whatever amount is already typed, and
                    // this needs at least one entry in the list.
                    dataBean = MainToken.payList[0]
                    findViewById<TextView>(R.id.re_type).text =
                        "${dataBean.name}--- ${dataBean.min}———${dataBean.max}"
                }
            }

            // On failure the list and grid stay empty and dataBean keeps its default.
            override fun error() {
            }
        })
        findViewById<TextView>(R.id.re_type).setOnClickListener {
            val money = findViewById<ClearEditTextView>(R.id.et_money).text.toString()
            // Only a field that holds no number is rejected here; the range is checked on the next
            // screen.
            if (money.toDoubleOrNull() == null) {
                ToastUtils.toast("请输入提现金额")
                return@setOnClickListener
            }
            // The amount rides on the pay type object, which the intent delivers to
            // ReMoney2Activity.
            dataBean.money = money
            ReMoney2Activity.openMain(this@RemoneyActivity, dataBean)
        }

    }
}
