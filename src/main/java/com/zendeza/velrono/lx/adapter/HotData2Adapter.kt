/*
 * Binds each HomeCateBean.ResultBean to one list row. The row shows the item's image through
 * Adapter2.setImagePAuto, its title and its time, and a click anywhere on the row opens
 * WebShopActivity with the item's title and h5.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebShopActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotData2Adapter constructor(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(viewHolder: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        Adapter2.setImagePAuto(viewHolder.getView(R.id.img1),item.image)
        viewHolder.setText(R.id.title1,item.title)
                .setText(R.id.time1,item.time)
                .setOnClickListener(R.id.all,object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The !! on title is checked when the row is clicked, not when it is
                        // bound, so a null title throws only on tap.
                        WebShopActivity.openMain(mContext,item.title!!,item.h5)
                    }
                })
    }

}
