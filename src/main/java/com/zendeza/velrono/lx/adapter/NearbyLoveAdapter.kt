/*
 * Binds each ShopDetBean.ResultBean.GoodsBean as a goods row with wares_name and sell_price shown
 * and the ll and tvXL views hidden. The picture address is built as HttpAPI.HOST followed by
 * pic__image.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.ShopDetBean
import com.zendeza.velrono.lx.http.HttpAPI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NearbyLoveAdapter constructor(layoutId: Int) : BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: ShopDetBean.ResultBean.GoodsBean?, position: Int) {
        helper!!.getView<View>(R.id.ll).visibility=View.GONE
        helper.getView<View>(R.id.tvXL).visibility=View.GONE
        helper.setText(R.id.title,"      "+item!!.wares_name)
                .setText(R.id.price,"¥"+item.sell_price)
                .setOnClickListener(R.id.all,object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        // clicks on the item are consumed without any action
                    }
                })

        helper.getView<View>(R.id.ll).visibility=View.GONE
        // pic__image is appended to HttpAPI.HOST with no separator added, so any needed slash must
        // already be on one side or the other.
        AdapterUtil.setImgB(helper.getView(R.id.sdvPic), HttpAPI.HOST+item.pic__image)
    }

}
