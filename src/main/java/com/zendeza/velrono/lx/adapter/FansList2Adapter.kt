/*
 * Lays out fan rows as a vlayout section by handing each row to FansListAdapter.bind, with the fan
 * count as the shown value.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseQuick2Adapter

/**
 * The fan rows as a vlayout section.
 */
class FansList2Adapter(private val cPresenter: CPresenter, private val activity: Activity, layoutId: Int) :
        BaseQuick2Adapter<FansListBean.ResultBean>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: FansListBean.ResultBean, position: Int) {
        // After a remark is saved, only this row is redrawn, at the position it had when it was
        // bound.
        FansListAdapter.bind(helper, item, cPresenter, activity, "粉丝 " + item.fans_num) { notifyItemChanged(position) }
    }
}
