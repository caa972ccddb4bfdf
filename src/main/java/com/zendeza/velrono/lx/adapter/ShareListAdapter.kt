/*
 * Fills one row per FansListBean result with its creation time after a fixed label and its memo.
 * The share value is prefixed with a plus sign, so 5 becomes +5.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.bean.FansListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.R

class ShareListAdapter(layoutResId: Int) : BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: FansListBean.ResultBean?, position: Int) {
        helper!!.setText(com.sch.share.R.id.time, "时间："+item!!.create_time)
            .setText(com.zendeza.velrono.lx.R.id.price, "+"+item.share)
            .setText(R.id.name, item.memo)
    }
}
