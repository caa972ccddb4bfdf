/*
 * Binds each TaoOrderBean.ResultBean as an order row: product image via AdapterUtil.setImgB, goods
 * name, creation time, order number, commission and coupon price with fixed Chinese labels. The
 * state text is always 已匹配 whatever the item holds. Tapping copy1 passes order_sn and the activity
 * to StringUtils.setCopy, and tapping the row opens GoodDetailsActivity with item_id and
 * goods_type.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodDetailsActivity
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils
import com.callemex.ccyui.utli.StringUtils

/**
 * activity is used only by the copy action; opening details uses the adapter's own mContext.
 */
class MatchOrderAdapter constructor(
        private val activity: Activity,
        layoutId: Int
) : BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(viewHolder: BaseViewHolder, item: TaoOrderBean.ResultBean, position: Int) {
        AdapterUtil.setImgB(viewHolder.getView(R.id.goods_img), item.pict_url)
        viewHolder.setText(R.id.goods_name,item.title)
                .setText(R.id.time,"创建："+ DateUtils.time(item.create_time))
                .setText(R.id.order_sn,"订单号："+item.order_sn)
                .setText(R.id.tvVelroNo,"赚佣"+item.self_money+"元")
                .setText(R.id.state,"已匹配")
                .setText(R.id.pay_money,"¥"+item.coupon_price)
                .setOnClickListener(R.id.copy1,object : View.OnClickListener {
                    override fun onClick(view: View) {
                        StringUtils.setCopy(item.order_sn,activity)
                    }
                })
                .setOnClickListener(R.id.all,object : View.OnClickListener {
                    override fun onClick(view: View) {
                        GoodDetailsActivity.openMain(mContext,item.item_id,item.goods_type)
                    }
                })
    }

}
