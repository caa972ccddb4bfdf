/*
 * Lets the user confirm or change the pay type for a recharge amount chosen on the previous
 * screen, then submits the recharge. It is started through openMain with a TaskBean.PayType extra
 * that carries the amount in money. Every entry in the shared MainToken.payList gets that amount,
 * and the entry with the matching payType is marked selected. A row tap moves the selection only
 * when the amount lies within that row's min..max. Confirm sends money and paytype through
 * CPresenter.addRecharge2, and a code of 200 opens the returned payurl in WebHtmlActivity.
 */
package com.zendeza.velrono.lx.activity.chong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebHtmlActivity
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.dialog.MsgDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class ReMoney2Activity : BaseActivity() {
    var url = ""

    /**
     * The selected pay type: the intent replaces it in onCreate and accepted row taps replace it
     * later, and the confirm button sends its money and payType.
     */
    var dataBean = TaskBean.PayType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_re_money2)
        // The cast needs the extra that openMain stores under POSITION and throws if it is absent.
        dataBean = intent.getSerializableExtra(POSITION) as TaskBean.PayType

        findViewById<TextView>(R.id.tvTitle).text = "${dataBean.name}--- ${dataBean.min}———${dataBean.max}"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        cPresenter = CPresenter(this)
        // Both scroll directions are turned off, so the list itself never scrolls.
        findViewById<RecyclerView>(R.id.review).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
            override fun canScrollHorizontally(): Boolean = false
        }
        // Carry the entered amount over to every pay type and preselect the current one
        for (item in MainToken.payList) {
            item.money = dataBean.money
            // Matching is by payType string, so entries that share a payType would all start
            // selected.
            item.isSel = item.payType == dataBean.payType
        }
        val adapter = object : BaseQuickAdapter<TaskBean.PayType, BaseViewHolder>(R.layout.item_re_money2) {

            override fun convert(helper: BaseViewHolder?, item: TaskBean.PayType?, position: Int) {
                // Both the helper and the item are forced non-null, so a null from the adapter
                // throws here.
                helper!!
                    .setText(R.id.name, item?.name)
                    .setText(R.id.limit, item?.fontName)
                    .setSelected(R.id.all, item!!.isSel)
                    .setOnClickListener(R.id.all, object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Tapping the row that is already selected changes nothing and skips a
                            // redraw.
                            if (item.isSel) {
                                return
                            }

                            val min = item.min
                            val max = item.max
                            val value = item.money.toDouble()
                            if (value in min..max) {
                                // Every row is cleared before the tapped one is set, so only one
                                // row stays selected.
                                for (row in data) {
                                    row.isSel = false
                                }
                                // The tapped item already holds the same money from the loop
                                // above, so confirm sends the unchanged amount with the new
                                // payType.
                                dataBean = item
                                item.isSel = true
                                notifyDataSetChanged()
                            } else {
                                MsgDialog(this@ReMoney2Activity, "温馨提示", "不在充值范围内").show()
                            }

                        }
                    })

                AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.face), item.icon)
            }
        }
        findViewById<RecyclerView>(R.id.review).adapter = adapter
        adapter.setNewData(MainToken.payList)
        findViewById<Button>(R.id.confirm_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The button stays disabled until result or error re-enables it, which blocks
                // repeat submissions while a request is pending.
                findViewById<Button>(R.id.confirm_btn).isClickable = false
                val map = HashMap<String, String>()
                map["money"] = dataBean.money
                map["paytype"] = dataBean.payType
                cPresenter?.addRecharge2(map, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        findViewById<Button>(R.id.confirm_btn).isClickable = true
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) {
                            // Passes the pay type's name together with the payurl from the
                            // response.
                            WebHtmlActivity.openMain(this@ReMoney2Activity, dataBean.name, bean.result.payurl)
                        }
                    }

                    override fun error() {
                        findViewById<Button>(R.id.confirm_btn).isClickable = true
                    }

                })

            }
        })
    }


    companion object {
        /**
         * Intent extra key under which openMain stores the pay type and onCreate reads it back.
         */
        val POSITION = "ReMoney2Activity"

        fun openMain(context: Context, item: TaskBean.PayType) {
            val intent = Intent(context, ReMoney2Activity::class.java)
            intent.putExtra(POSITION, item)
            // NEW_TASK lets callers start this screen from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


}
