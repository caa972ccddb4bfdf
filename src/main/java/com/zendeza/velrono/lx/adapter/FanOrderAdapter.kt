/*
 * Binds one rebate order row with its picture, title, creation time, order number, commission,
 * state and coupon price. A copy button puts the order number on the clipboard, and a tap on the
 * row opens the goods detail.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodDetailsActivity
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils
import com.callemex.ccyui.utli.StringUtils

/**
 * Rebate orders; like the matched orders, with the order's own state.
 */
class FanOrderAdapter(private val activity: Activity, layoutId: Int) : BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: TaoOrderBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(helper.getView(R.id.goods_img), item.pict_url)
        helper.setText(R.id.goods_name, item.title)
                .setText(R.id.time, "创建：" + DateUtils.time(item.create_time))
                .setText(R.id.order_sn, "订单号：" + item.order_sn)
                .setText(R.id.tvVelroNo, "赚佣" + item.self_money + "元")
                .setText(R.id.state, item.state_text)
                .setText(R.id.pay_money, "¥" + item.coupon_price)
                .setOnClickListener(R.id.copy1) { StringUtils.setCopy(item.order_sn, activity) }
                .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, item.goods_type) }
    }
}
