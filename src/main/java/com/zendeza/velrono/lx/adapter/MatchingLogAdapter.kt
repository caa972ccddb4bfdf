/*
 * Binds each grab-order log entry into a row. One line shows the matching time with the amount
 * successfully grabbed in yuan, and the other shows that day's total grab profit.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sch.share.R

class MatchingLogAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        helper!!
            .setText(R.id.time,item!!.matching_time+" 成功抢单金额"+item.amount+"元")
            .setText(R.id.confirmTime,"当日抢单总收益："+item.total_profit+"元")
    }
}
