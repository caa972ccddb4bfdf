/*
 * Binds fan list entries for a vlayout-based list, where each row shows the nickname, mobile
 * number, balance with fan count, formatted creation time and an avatar.
 */
package com.zendeza.velrono.lx.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zendeza.velrono.lx.bean.FansListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.R
import com.callemex.ccyui.adapter.BaseQuick2Adapter
import com.callemex.ccyui.utli.DateUtils

class Team3Adapter(layoutResId: Int) : BaseQuick2Adapter<FansListBean.ResultBean>(layoutResId) {
    /**
     * Returning a LinearLayoutHelper makes vlayout place these rows one after another in a single
     * column.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: FansListBean.ResultBean?, position: Int) {
        // Ids come from com.callemex.ccyui.R, not the app's R. A null helper or item throws.
        helper!!
                .setText(R.id.name, item!!.nickname)
                .setText(R.id.zipcode, item!!.mobile)
                .setText(R.id.num, "余额(推)${item!!.money_yuezhang }(${item!!.fans_num+""})")
                .setText(R.id.time, DateUtils.timesTwo(item!!.createtime) )
        AdapterUtil.setImgB(helper.getView(R.id.face), item!!.avatar)
    }

}
