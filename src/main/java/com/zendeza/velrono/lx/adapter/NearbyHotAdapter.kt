/*
 * Lists each HomeCateBean.ResultBean by its category_name. Tapping that text passes the same
 * category_name to StoreSearchActivity.openMain, so the label shown and the value sent are always
 * identical.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.store.StoreSearchActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NearbyHotAdapter constructor(layoutId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        holder!!.setText(R.id.title,item!!.category_name)
                .setOnClickListener(R.id.title,object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        StoreSearchActivity.openMain(mContext,item.category_name)
                    }
                })
    }

}
