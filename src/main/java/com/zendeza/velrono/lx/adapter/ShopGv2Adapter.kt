/*
 * Shows one HomeCateBean shop per grid cell with its shop_title and its pict_url image. Tapping
 * the all view opens GoodsListActivity for that shop's user_id and title.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShopGv2Adapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        helper!!.setText(R.id.tvCateName, item!!.shop_title)

        helper.setOnClickListener(com.jaeger.library.R.id.all,object :View.OnClickListener{
            override fun onClick(view: View?) {
                GoodsListActivity.openMain(mContext!!,item.user_id,item.shop_title,12)
            }

        })

        // Image width is one eighth of App.width, e.g. 1080 px gives 135 px.
        AdapterUtil.setControllerListener(helper.getView(R.id.ivPic),item.pict_url, App.width / 8)
    }
}
