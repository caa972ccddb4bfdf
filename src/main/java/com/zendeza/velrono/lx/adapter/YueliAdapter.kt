/*
 * Lists rate options, each showing its term in days and its daily interest rate. The checkbox
 * mirrors the isSel flag kept on the items themselves, and selecting an option clears the flag on
 * all others.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View

import com.zendeza.velrono.lx.bean.BaseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.R

class YueliAdapter(layoutResId: Int) : BaseQuickAdapter<BaseBean.ResultBean.Rate, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: BaseBean.ResultBean.Rate?, position: Int) {
        helper!!
            .setSelected(com.zendeza.velrono.lx.R.id.checkbox, item!!.isSel)
            .setText(com.zendeza.velrono.lx.R.id.day,item.days.toString()+"天")
            .setText(com.zendeza.velrono.lx.R.id.li, "日利率："+item.rate+"%")
            .setOnClickListener(R.id.all,object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // Single selection: clear every item, then select the tapped one
                    if(!item.isSel){
                        for(data in mData) {
                            data.isSel=false
                        }
                        item.isSel = true
                        notifyDataSetChanged()
                    }
                }
            })
    }
}
