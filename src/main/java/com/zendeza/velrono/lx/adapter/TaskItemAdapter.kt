/*
 * Binds one task row: icon, name, description and a go_baok button styled by whether the task is
 * complete. Tapping the button on an unfinished task dispatches on the exact task name to launch a
 * screen, open a web page, or store 222 in the shared MainToken.POSITION and finish the host
 * activity. The 浏览商品 task first sends item.event through CPresenter.getShareOk and finishes
 * whether that call succeeds or fails. A name with no matching case does nothing.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.activity.MatchingActivity
import com.zendeza.velrono.lx.activity.ShareHBActivity
import com.zendeza.velrono.lx.activity.task.RealNameActivity
import com.zendeza.velrono.lx.activity.user.WXInfoActivity
import com.zendeza.velrono.lx.activity.web.WebTokenActivity
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.bean.StrBean
import com.sch.share.R

class TaskItemAdapter
    (private val activity: Activity,private val list:List<*>, layoutResId: Int, data: List<TaskBean.ResultBean.TaskGroupListBean.TaskListBean>?)
    : BaseQuickAdapter<TaskBean.ResultBean.TaskGroupListBean.TaskListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(viewHolder: BaseViewHolder, item: TaskBean.ResultBean.TaskGroupListBean.TaskListBean, position: Int) {
        AdapterUtil.setImgB(viewHolder.getView<SimpleDraweeView>(R.id.image), item.icon)
        // The imported R here is com.sch.share.R, so this app's ids need the full
        // com.zendeza.velrono.lx.R path. R.id.image above resolves against the imported one.
        viewHolder.setText(com.zendeza.velrono.lx.R.id.title, item.name).setText(com.zendeza.velrono.lx.R.id.text, item.description)
        val goBaok =viewHolder.getTextView(com.zendeza.velrono.lx.R.id.go_baok)
        // Completed tasks get #8c8c8c text on bg_gray31; unfinished ones get #FF9E54 text on
        // bg_gray3.
        if (item.isComplete) {
            goBaok.setTextColor(Color.parseColor("#8c8c8c"))
            goBaok.setBackgroundResource(com.zendeza.velrono.lx.R.drawable.bg_gray31)
        } else {
            goBaok.setTextColor(Color.parseColor("#FF9E54"))
            goBaok.setBackgroundResource(com.zendeza.velrono.lx.R.drawable.bg_gray3)
        }
        goBaok.setOnClickListener {
            // The listener reads isComplete at tap time, so a completed task swallows the tap
            // without any action.
            if (item.isComplete) {
                return@setOnClickListener
            }
            // Matching is on the name text itself, so a name that differs by even one character
            // falls through to the empty else branch.
            when (item.name){
                "分享商品给微信好友" -> {
                    // This branch and 分享商品到朋友圈 do the same thing: set POSITION to 222, then finish
                    // the activity.
                    MainToken.POSITION = 222
                    activity.finish()
                }
                "管理团队微信" -> {
                    val intent = Intent(activity, WXInfoActivity::class.java)
                    activity.startActivity(intent)
                }
                "查看每日爆款消息" -> {
                    // The event is stored in type before openMain is called.
                    GoodsListActivity.type=item.event
                    GoodsListActivity.openMain(activity, "0", item.name, 11, item.time)
                }
                "完成匹配任务" -> {
                    val intent = Intent(activity, MatchingActivity::class.java)
                    activity.startActivity(intent)
                }
                "分享商品到朋友圈" -> {
                    MainToken.POSITION = 222
                    activity.finish()
                }
                "分享海报到朋友圈" -> {
                    val intent = Intent(activity, ShareHBActivity::class.java)
                    activity.startActivity(intent)
                }
                "浏览商品"->{
                    // A new presenter is made on each tap. Result and error run the same two
                    // steps, so the activity closes either way once the request answers.
                    val presenter = CPresenter(activity)
                    presenter.getShareOk(item.event, object : BaseView<StrBean> {
                        override fun result(bean: StrBean) {
                            MainToken.POSITION = 222
                            activity.finish()
                        }

                        override fun error() {
                            MainToken.POSITION = 222
                            activity.finish()
                        }

                    })
                }
                "实名认证" -> {
                    val intent = Intent(activity, RealNameActivity::class.java)
                    activity.startActivity(intent)
                }
                "查看新手指南" -> {
                    // Both guide entries open WebTokenActivity with a fixed label and an HttpAPI
                    // constant.
                    WebTokenActivity.openMain(activity,"新手指南",HttpAPI.XINSHOU)
                }
                "查看返佣教程" -> {
                    WebTokenActivity.openMain(activity,"返佣教程",HttpAPI.FANYONG)
                }
                else -> {

                }
            }

        }
    }
}
