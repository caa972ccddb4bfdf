/*
 * Binds each HomeCateBean entry into a row showing its money, state text, card number, name and
 * creation time, passed through unformatted.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class YueListAdapter(layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        // Every value goes straight into its view, so a null helper or item throws at the !!
        // dereference.
        helper!!
                .setText(R.id.num, item!!.money)
                .setText(R.id.state, item!!.state_text)
                .setText(R.id.bank_code, item!!.card_number)
                .setText(R.id.name, item!!.name)
                .setText(R.id.time, item!!.create_time)

    }

}
