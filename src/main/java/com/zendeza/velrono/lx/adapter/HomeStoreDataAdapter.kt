/*
 * Binds a goods card with its picture, title and coupon price, sized to a third of App.width, and
 * opens the goods detail on a tap.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodDetailsActivity
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Goods cards of a home category row, a third of the screen wide; a tap opens the goods.
 */
class HomeStoreDataAdapter(layoutId: Int) : BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: GoodsListBean.ResultBean, position: Int) {
        // The width is set on every bind, e.g. an App.width of 1080 pixels gives 360 per card, so
        // three cards fill the row.
        helper.getView<View>(R.id.all).layoutParams.width = App.width / 3
        AdapterUtil.setImgB(helper.getView(R.id.img), item.pict_url)
        helper.setText(R.id.title, item.title)
                .setText(R.id.price, "¥" + item.coupon_price)
                .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(mContext, item.item_id, item.goods_type) }
    }
}
