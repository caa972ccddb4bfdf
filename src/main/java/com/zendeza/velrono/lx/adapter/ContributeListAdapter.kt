/*
 * Shows a read-only list of contribution records. Each row has the creation time after a "时间："
 * label, the contribution with a leading "+" (5 shows as "+5") and the memo, and there are no
 * click handlers.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.FansListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ContributeListAdapter : BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {

    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder?, item: FansListBean.ResultBean?, position: Int) {
        helper!!.setText(R.id.time, "时间：" + item!!.create_time)
                .setText(R.id.bank_num, "+" + item.contribution)
                .setText(R.id.name, item.memo)
    }

}
