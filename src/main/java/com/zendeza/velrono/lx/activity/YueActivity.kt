/*
 * Screen for placing an amount into a rate-based account: it shows balances and a list of rate
 * options, and it submits an amount with the chosen rate. shuaxin loads the account through
 * getYueDet, fills the balance texts and the amount field, and replaces the rate list with its
 * first row preselected. The button shows the loading dialog and calls commit. commit validates
 * the amount, takes the flagged rate from the adapter and sends it through commitYue. While that
 * request runs, the button's listener is swapped for a toast and restored once a result or error
 * arrives. The adapter is shared state, written by shuaxin and read by commit.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.view.SimplePaddingDecoration

class YueActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yue)
        // Must be set before shuaxin runs below, since shuaxin returns without loading when
        // cPresenter is null.
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            startActivity(Intent(this@YueActivity, YueMakeActivity::class.java))
        }


        findViewById<TextView>(R.id.chong).setOnClickListener {
            startActivity(Intent(this@YueActivity, ReBankActivity::class.java))
        }


        // Both scroll directions are refused, so the RecyclerView never scrolls by itself.
        findViewById<RecyclerView>(R.id.review).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }

            }

        // Assigned before shuaxin and any click, since both shuaxin and commit dereference adapter
        // with !!.
        adapter = Adapter2.getYueli()
        findViewById<RecyclerView>(R.id.review).adapter = adapter

        findViewById<RecyclerView>(R.id.review).addItemDecoration(
            SimplePaddingDecoration(
                this,
                2,
                Color.parseColor("#F8F9FB")
            )
        )


        shuaxin()

        findViewById<Button>(R.id.btn).setOnClickListener {

            // The loading dialog opens before commit, so commit's early return for an empty
            // amount has to dismiss it.
            cPresenter?.mLoadingDialog!!.show()
            commit()
        }
    }

    fun commit() {
        // Only exact empty text is rejected; the amount is sent as typed, with no numeric parsing.
        val money = findViewById<TextView>(R.id.et_money).text.toString()
        if (money == "") {
            cPresenter?.mLoadingDialog!!.dismiss()
            ToastUtils.toast("请输入存入金额")
            return
        }
        // Block repeated submits until the request returns
        findViewById<Button>(R.id.btn).setOnClickListener {
            ToastUtils.toast("正在提交，请稍后")
        }
        // If no row is flagged, the newly built Rate is sent as is; if several are flagged, the
        // last one wins, e.g. rows A(sel), B, C(sel) send C.
        var bean = BaseBean.ResultBean.Rate()
        for (rate in adapter!!.data) {
            if (rate.isSel) {
                bean = rate
            }
        }

        // All four values go as strings; days, id and rate come from the chosen Rate.
        val map = HashMap<String, String>()
        map["money"] = money
        map["days"] = bean.days
        map["id"] = bean.id
        map["rate"] = bean.rate

        cPresenter!!.commitYue(map, object :BaseView<BaseBean>{
            override fun result(bean: BaseBean) {
                // The listener is restored before the code is checked, so any response re-enables
                // submitting.
                findViewById<Button>(R.id.btn).setOnClickListener {

                    commit()
                }
                if (bean.code == 200) {
                    var earDialog = EarDialog(this@YueActivity)
                    earDialog.show()
                    earDialog.setTitle("提示")
                    earDialog.setContext("存入成功")
                    // A successful submit reloads the balances, resets the amount field and
                    // rebuilds the rate list with the first row selected again.
                    shuaxin()

                } else {
                    ToastUtils.toast(bean.msg)
                }

            }

            override fun error() {
                // On error only the listener is restored; the balances and the list stay as they
                // were.
                findViewById<Button>(R.id.btn).setOnClickListener {

                    commit()
                }
            }
        })
    }

    /**
     * Reloads the account data and redraws the screen from it; the presenter's callback path fills
     * all views.
     */
    fun shuaxin() {
        if (cPresenter == null) {
            return
        }

        cPresenter!!.getYueDet(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {

                if (bean.getCode() == 200) {

                    // money and money_k both show money_yuezhang, while money_z shows yuebao.
                    findViewById<TextView>(R.id.money).setText(bean.getResult().getMoney_yuezhang())
                    findViewById<TextView>(R.id.money_k).setText(bean.getResult().getMoney_yuezhang())
                    findViewById<TextView>(R.id.money_z).setText(bean.getResult().getYuebao())
                    // Each refresh overwrites whatever the user typed with the server's automatic
                    // amount.
                    findViewById<TextView>(R.id.et_money).setText(bean.getResult().getZidong_pipei_jine())
                    if (bean.getResult().getYzInterestrate() != null) {

                        // Preselecting the first item, if any, means a submit without tapping a row
                        // uses the first rate.
                        bean.getResult().getYzInterestrate().firstOrNull()?.isSel = true
                        // setNewData replaces every row; when the server sends no rate list, the
                        // previous rows and selection stay.
                        adapter!!.setNewData(bean.getResult().getYzInterestrate()!!)
                    }

                }

            }

            override fun error() {

            }
        })
    }

    /**
     * Rate rows, filled by shuaxin and scanned by commit for the isSel flag.
     */
    var adapter: BaseQuickAdapter<BaseBean.ResultBean.Rate, BaseViewHolder>? = null
}
