/*
 * Shows one row per HomeCateBean.ResultBean with its money and state_text. The user_id view shows
 * MainToken.userId, which is read at bind time and is the same on every row.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RechargeListAdapter constructor(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        helper!!.setText(R.id.user_id,MainToken.userId)
                .setText(R.id.money1,item!!.money)
                .setText(R.id.state1,item.state_text)
    }

}
