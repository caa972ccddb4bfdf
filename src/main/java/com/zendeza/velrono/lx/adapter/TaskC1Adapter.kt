/*
 * Binds each task coupon into a row with its name, reward, period in days, coupon number, start
 * time and a progress bar, and tints the row with a background cycled from
 * TaskCouponActivity.bgList.
 */
package com.zendeza.velrono.lx.adapter

import android.widget.LinearLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity
import com.zendeza.velrono.lx.bean.TaskCBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.DateUtils

class TaskC1Adapter(layoutResId: Int) : BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TaskCBean.ResultBean, position: Int) {
        // Backgrounds repeat by position: with three entries, position 4 takes index 1, and an
        // empty bgList makes the modulo throw ArithmeticException.
        val index = position % TaskCouponActivity.bgList.size
        helper
                .setText(R.id.title, item.name)//标题
                .setText(R.id.max, item.scores)
                .setText(R.id.zhouqi, "${item.period}天")
                .setText(R.id.task_code, "任务券编号：${item.coupon_id}")
                .setText(R.id.time, "开始时间：${DateUtils.time(item.start_time)}")
                .setProgress(R.id.pro,
                        (item.output.toDouble() / item.scores.toDouble() * 100).toInt())
        val all = helper.getView<LinearLayout>(R.id.all)
        all.setBackgroundResource(TaskCouponActivity.bgList[index])

    }
}
