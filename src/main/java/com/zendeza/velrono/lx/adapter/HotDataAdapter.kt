package com.zendeza.velrono.lx.adapter

import android.app.Activity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Hot ad entries: picture, title and time; a tap opens what the entry points to.
 */
class HotDataAdapter(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        Adapter2.setImagePAuto(helper.getView(R.id.img1), item.pic_image)
        helper.setText(R.id.title1, item.title)
                .setText(R.id.time1, item.time)
                .setOnClickListener(R.id.all) { AdapterUtil.onDataOnClick(mContext as Activity, item) }
    }
}
