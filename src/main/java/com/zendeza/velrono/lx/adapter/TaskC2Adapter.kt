/*
 * Binds task coupon rows the same way as TaskC1Adapter, except that the time line shows the end
 * time with the "extended until" label instead of the start time.
 */
package com.zendeza.velrono.lx.adapter

import android.widget.LinearLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity
import com.zendeza.velrono.lx.bean.TaskCBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils

class TaskC2Adapter(layoutResId: Int) : BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TaskCBean.ResultBean, position: Int) {
        val index = position % TaskCouponActivity.bgList.size

        // Progress is output over scores as a truncated whole percent: output 30 of scores 120
        // gives 25, while a scores of zero yields Infinity, which toInt turns into Int.MAX_VALUE.
        helper
                .setText(R.id.title, item.name)//标题
                .setText(R.id.max, item.scores)
                .setText(R.id.zhouqi, "${item.period}天")
                .setText(R.id.task_code, "任务券编号：${item.coupon_id}")
                .setText(R.id.time, "延长时间至：${DateUtils.time(item.end_time)}")
                .setProgress(R.id.pro,
                        (item.output.toDouble() / item.scores.toDouble() * 100).toInt())
        val all = helper.getView<LinearLayout>(R.id.all)
        all.setBackgroundResource(TaskCouponActivity.bgList[index])

    }

}
