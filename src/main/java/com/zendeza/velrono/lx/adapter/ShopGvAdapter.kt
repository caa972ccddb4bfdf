/*
 * Shows one HomeCateBean per grid cell with its name and pic_image, sized like ShopGv2Adapter at
 * one eighth of App.width, but without navigation on tap.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShopGvAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        // Reads name, where ShopGv2Adapter reads shop_title from the same bean.
        helper!!.setText(R.id.tvCateName, item!!.name)

        // Click on the item does nothing
        helper.setOnClickListener(com.jaeger.library.R.id.all, View.OnClickListener { })

        AdapterUtil.setControllerListener(helper.getView(R.id.ivPic),item.pic_image, App.width / 8)
    }
}
