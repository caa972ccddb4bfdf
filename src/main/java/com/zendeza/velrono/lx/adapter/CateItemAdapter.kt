/*
 * Shows a category tile with its image and name. Tapping the tile opens GoodsListActivity with
 * that category's id and name and a fixed last argument of 10.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccyui.utli.Logger

class CateItemAdapter(private val option: Int, layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        val img = holder!!.getView<SimpleDraweeView>(R.id.img)
        AdapterUtil.setImgB(img, item!!.image)
        holder.setTextView(R.id.title, item.name)
                .setOnClickListener(R.id.all) {
                    // The option value is only written to the log here; it is not passed to the
                    // opened screen.
                    Logger.e("getCateItem", "getCateItem + " + option)
                    GoodsListActivity.openMain(mContext!!, item.id, item.name, 10)
                }
    }
}
