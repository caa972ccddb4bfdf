package com.zendeza.velrono.lx.adapter

import android.app.Activity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A ranking of fans: the place goes before the name and the value shown is the one the list is
 * sorted by, the balance for "money_yuezhang", otherwise the fan count.
 */
class FansList3Adapter(private val sortType: String, private val cPresenter: CPresenter, private val activity: Activity, layoutId: Int) :
        BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: FansListBean.ResultBean, position: Int) {
        val value = if (sortType == "money_yuezhang") "余额 " + item.money_yuezhang else "粉丝 " + item.fans_num
        FansListAdapter.bind(helper, item, cPresenter, activity, value) { notifyItemChanged(position) }
        helper.setText(R.id.name, "${position + 1}. " + helper.getTextView(R.id.name).text)
    }
}
