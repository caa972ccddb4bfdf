/*
 * Binds each HomeCateBean.ResultBean to a row showing memo, the createtime formatted by
 * DateUtils.timedate, and score. The score text also drives the selected state of velrono.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendeza.velrono.lx.R
import com.callemex.ccyui.utli.DateUtils

class LqAdapter constructor(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    /**
     * For example, a score of "3" selects velrono, while "0" or "-2.5" leaves it unselected.
     */
    override fun convert(viewHolder: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        // velrono is selected only for a positive score; a non-numeric score throws during binding.
        viewHolder.setText(R.id.name,item.memo)
                .setText(R.id.time,DateUtils.timedate(item.createtime))
                .setText(R.id.velrono,item.score)
                .setSelected(R.id.velrono,item.score.toDouble()>0)

    }

}
