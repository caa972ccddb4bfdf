/*
 * Binds task coupon rows like the other TaskC adapters, but shows the end time with the
 * finish-time label and sets no background, so every row keeps the layout's own.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.TaskCBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils

class TaskC3Adapter(layoutResId: Int) : BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TaskCBean.ResultBean, position: Int) {
        helper
                .setText(R.id.title, item.name)//标题
                .setText(R.id.max, item.scores)
                .setText(R.id.zhouqi, "${item.period}天")
                .setText(R.id.task_code, "任务券编号：${item.coupon_id}")
                .setText(R.id.time, "结束时间：${DateUtils.time(item.end_time)}")
                .setProgress(R.id.pro,
                        (item.output.toDouble() / item.scores.toDouble() * 100).toInt())

    }

}
