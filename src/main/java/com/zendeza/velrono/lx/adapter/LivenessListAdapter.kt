/*
 * Shows each FansListBean.ResultBean as a row: create_time follows a 时间： label, share gets a plus
 * sign and memo fills name. No listeners are set.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.bean.FansListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.velrono.lx.R

class LivenessListAdapter constructor(layoutId: Int) : BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: FansListBean.ResultBean?, position: Int) {
        helper!!.setText(R.id.time,"时间："+item!!.create_time)
                .setText(R.id.share,"+"+item.share)
                .setText(R.id.name,item.memo)
    }

}
