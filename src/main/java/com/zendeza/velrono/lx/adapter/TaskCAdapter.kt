/*
 * Binds the exchangeable task coupon list, where each row shows the exchange cost, total reward,
 * period, base liveness and claimed-over-maximum count, and its action button depends on the
 * coupon. Rows whose name contains 初 send the user to RealNameActivity, other unclaimed rows call
 * cPresenter.getTask with the coupon id, and claimed rows only show a toast. A successful exchange
 * bumps receive_num in place and rebinds that row, so the count label refreshes without reloading
 * the list.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.task.RealNameActivity
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.TaskCBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Logger

/**
 * cPresenter may be null only if no unclaimed row without 初 in its name is ever tapped, because
 * the exchange click dereferences it with !!.
 */
class TaskCAdapter(private val activity: Activity,
                   private val cPresenter: CPresenter?,
                   layoutResId: Int) :
        BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TaskCBean.ResultBean, position: Int) {
        val index = position % TaskCouponActivity.bgList.size

        helper
                .setText(R.id.title, item.name)//标题
                .setText(R.id.duihuan, "兑换所需LQ：" + item.conversion)//兑换所需LQ
                .setText(R.id.zong, "总奖励：" + item.scores)
                .setText(R.id.zhouqi, "任务券周期：" + item.period+"天")
                .setText(R.id.jichu, "基础活跃度：" + item.liveness)
                .setText(R.id.lingqu, item.receive_num+" /"+item.max_num)
        helper.setTextColor(R.id.goTo, TaskCouponActivity.tColorList[index])
        // These 初 labels are set before the claimed check, so a claimed 初 row ends with 已兑换 on the
        // button but keeps 仅新手可得 in the count field.
        if (item.name.indexOf("初")!=-1){
            helper.setText(R.id.goTo,  "去认证")
                    .setText(R.id.lingqu,  "仅新手可得")
        }
        val all = helper.getView<LinearLayout>(R.id.all)
        all.setBackgroundResource(TaskCouponActivity.bgList[index])
        Logger.e("sssss", "item.isIs_receive ==" + item.isIs_receive)
        //已兑换任务
        if (item.isIs_receive) {
            helper.setText(R.id.goTo, "已兑换")
                    .setOnClickListener(R.id.goTo) {
                        ToastUtils.toast("已兑换")
                    }
        } else {
            Logger.e("sssss", "item.isIs_receive ==" + item.isIs_receive)
            //未兑换任务
            // 初始券
                if (item.name.indexOf("初") != -1) {
                    helper.setText(R.id.goTo,  "去认证")
                            .setText(R.id.lingqu,  "仅新手可得")
                            .setOnClickListener(R.id.goTo) {
                                Logger.e("sssss", "item.初 ==" + item.isIs_receive)
                                // The claimed flag is read again at tap time, not taken from bind
                                // time.
                                if (item.isIs_receive) {
                                    ToastUtils.toast("已兑换")
                                } else {
                                    activity.startActivity(Intent(activity, RealNameActivity::class.java))
                                }
                            }
                } else {
                    helper.setText(R.id.goTo, "兑换")
                            .setOnClickListener(R.id.goTo) {
                        Logger.e("sssss", "item.00000 ==" + item.isIs_receive)
                        if (item.isIs_receive) {
                            ToastUtils.toast("已兑换")
                        } else {

                            cPresenter!!.getTask(item.coupon_id, object : BaseView<BaseBean> {
                                // A failed request is ignored: there is no toast and no change to
                                // the row.
                                override fun error() {}
                                override fun result(bean: BaseBean) {
                                    ToastUtils.toast(bean.msg)
                                    if(bean.code==200){
                                        // Only the claimed count changes locally, so 3 becomes 4
                                        // while isIs_receive stays as it was. The position used is
                                        // the one captured when this row was bound.
                                        item.receive_num=(item.receive_num.toInt()+1).toString()
                                        notifyItemChanged(position)

                                    }
                                }
                            })
                        }
                    }
                }
            }
        }

}
