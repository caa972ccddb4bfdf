/*
 * Shows a category icon and name for each HomeCateBean.ResultBean. A click on the row passes the
 * whole item to StoreCateActivity.openMain.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.activity.store.StoreCateActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.velrono.lx.R

class NearbyCate1Adapter(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(viewHolder: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        // The third argument is App.width divided by 6.5 and then truncated; on a width of 1080
        // pixels that gives 166.
        AdapterUtil.setControllerListener(viewHolder!!.getView(R.id.img), item!!.image, (App.width/6.5).toInt())
        viewHolder.setTextView(R.id.name,item.name)
                .setOnClickListener(R.id.all,object : View.OnClickListener {
                    override fun onClick(view: View) {
                        StoreCateActivity.openMain(mContext,item)
                    }
                })

    }

}
