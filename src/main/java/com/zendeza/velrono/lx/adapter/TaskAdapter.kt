/*
 * Binds each task group row with its type name and remark, and fills a nested RecyclerView with
 * the group's task list through Adapter2.getTask2.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.TaskBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TaskAdapter(private val activity: Activity, layoutResId: Int) :
    BaseQuickAdapter<TaskBean.ResultBean.TaskGroupListBean, BaseViewHolder>(layoutResId) {

    override fun convert(viewHolder: BaseViewHolder, item: TaskBean.ResultBean.TaskGroupListBean, position: Int) {
        viewHolder.setText(R.id.title, item.taskType.name)
            .setText(R.id.name, item.taskType.remark)
        val rv = viewHolder.getView<RecyclerView>(R.id.RecyclerView2)
        // Both scroll directions are turned off, so the nested list never scrolls by itself inside
        // its row.
        val manager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rv.layoutManager = manager
        // A new layout manager and adapter are created on every bind, and the activity is handed
        // on together with the tasks.
        rv.adapter =Adapter2.getTask2(activity,item.taskList)

    }
}
