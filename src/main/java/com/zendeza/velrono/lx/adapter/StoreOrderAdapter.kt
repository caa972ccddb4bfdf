/*
 * Binds one order row per data item: a fixed logo, the shop's logo and name when a shop is
 * present, the state label, the order time and total price, and a row-wide tap that opens the
 * order detail screen. Both action buttons are hidden first. Then the status comparison decides
 * the state label and whether btn1 becomes visible with a label and a click target.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.store.activity.EvaluateActivity
import com.zendeza.velrono.store.activity.PayActivity
import com.zendeza.velrono.store.activity.StoreOrderDetActivity
import com.zendeza.velrono.store.adapter.StoreAddapter
import com.zendeza.velrono.store.bean.StoreOrderBean
import com.zendeza.velrono.store.utli.StoreConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.callemex.ccyui.utli.DateUtils
import com.callemex.ccyui.utli.Logger

class StoreOrderAdapter(layoutResId: Int) : BaseQuickAdapter<StoreOrderBean.ResultBean.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(viewHolder: BaseViewHolder, item: StoreOrderBean.ResultBean.DataBean, position: Int) {
        // Serializes the whole item with a new Gson instance and logs it on every bind.
        Logger.e("getFanOrder", Gson().toJson(item))
        viewHolder.getView<SimpleDraweeView>(R.id.logo).setImageResource(R.mipmap.e88)
        if (item.shop != null) {
            val storeLogo = viewHolder.getView<SimpleDraweeView>(R.id.store_logo)
            StoreAddapter.setImgB(storeLogo, item.shop!!.logo_image)
            // The shop name is clickable but does nothing
            viewHolder.setText(R.id.store_name, item.shop!!.shop_name).setOnClickListener(R.id.store_name) {
            }
        }
        val btn1 = viewHolder.getView<TextView>(R.id.btn1)
        val btn2 = viewHolder.getView<TextView>(R.id.btn2)
        // Both buttons are reset to GONE on each bind because holders are reused; only the
        // branches below that set VISIBLE show a button again.
        btn1.visibility = View.GONE
        btn2.visibility = View.GONE
        // state_tip is the fallback label. A status matching one of the StoreConfig constants
        // below overwrites it, and any other status keeps it.
        viewHolder.setText(R.id.state, item.state_tip)
        viewHolder.setText(R.id.order_time, "下单时间：" + DateUtils.time(item.create_time))
            .setText(R.id.order_price, "总价：¥" + item.order_price)
            .setOnClickListener(R.id.all) { StoreOrderDetActivity.openMain(mContext, item.order_sn,"grade") }
        // The else-if chain compares status with each StoreConfig constant in turn, and the first
        // match wins; for example, a status equal to yishouhuo sets 待评价 and shows btn1 labelled
        // 评价.
        val status = item.status
        if (status == StoreConfig.daifukan) {
            viewHolder.setText(R.id.state, "待支付")
            btn2.visibility = View.GONE
            btn2.text = "取消订单"
            btn1.visibility = View.GONE
            btn1.text = "付款"
            btn1.setOnClickListener {
                PayActivity.openMain(mContext, item.order_sn, item.order_price)
            }
        } else if (status == StoreConfig.dianshouhuo) {
            viewHolder.setText(R.id.state, "待收货")
        } else if (status == StoreConfig.kaishouhou) {
            viewHolder.setText(R.id.state, "售后中")
        } else if (status == StoreConfig.shouhuoend) {
            viewHolder.setText(R.id.state, "售后完成")
        } else if (status == StoreConfig.yiquxiao) {
            viewHolder.setText(R.id.state, "已取消")
        } else if (status == StoreConfig.yishouhuo) {
            viewHolder.setText(R.id.state, "待评价")
            btn1.visibility = View.VISIBLE
            btn1.text = "评价"
            // Passes item.id rather than order_sn to the evaluation screen.
            btn1.setOnClickListener { EvaluateActivity.openMain(mContext,item.id ) }
        } else if (status == StoreConfig.dingdanwanc) {
            viewHolder.setText(R.id.state, "已完成")
            btn1.visibility = View.VISIBLE
            btn1.text = "再来一个"
            btn1.setOnClickListener { EvaluateActivity.openMain(mContext,item.id ) }
        }
    }

}
