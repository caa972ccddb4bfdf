/*
 * Binds deposit records, each showing the amount, expected daily rate, start and due times, due
 * income, days held, expiry and principal state. A tap on the row's button goes to the supplied
 * OnItemListener with the item and its position.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.YueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class YueMakeAdapter(private val listener: OnItemListener<YueBean.ResultBean.DataBean>, layoutResId: Int
) :
        BaseQuickAdapter<YueBean.ResultBean.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: YueBean.ResultBean.DataBean, position: Int) {
        // State 0 shows the button and state 1 hides it; any other state leaves whatever
        // visibility the recycled view last had.
        if (item.state.equals("0")) {
            helper.getView<View>(R.id.btn).visibility= View.VISIBLE
        }
        if (item.state.equals("1")) {
            helper.getView<View>(R.id.btn).visibility = View.GONE
        }
        helper.setText(R.id.time, item.create_time)
                .setText(R.id.num, "存入" + item.money + "元")
                .setText(R.id.txt1, "日利率（预期）：" + item.rate + "%")
                .setText(R.id.txt2, "开始时间：" + item.create_time)
                .setText(R.id.txt3, "到期时间：" + item.end_time)
                .setText(R.id.txt4, "到期收益：" + item.getmoney + "元")
                .setText(R.id.txt5, "存入时间：" + item.days + "天")
                .setText(R.id.txt6, "是否到期：" + item.expire_text)
                .setText(R.id.txt7, "本金状态：" + item.state_text)
                .setOnClickListener(R.id.btn) {
                    listener.onClick(item, position)
                }
    }

}
