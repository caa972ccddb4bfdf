/*
 * Shows the liveness screen: two values read from MainToken and a paged log list. The flow matches
 * the share screen: the presenter is created first, then the adapter, then getLivenessLog fetches
 * the first page. recyView appends each page, and the load-more listener raises page before asking
 * for the next one.
 */
package com.zendeza.velrono.lx.activity.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

class TasklivenessActivity : BaseActivity() {
    var adapter: BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>? = null
    /**
     * Page callback: code 200 appends the rows and keeps load-more open only when more than two
     * rows came back; other codes and errors end loading.
     */
    var recyView: BaseView<FansListBean> = object : BaseView<FansListBean> {
        override fun result(bean: FansListBean) {
            if (bean.code == 200) {
                adapter!!.addAll(bean.result.data)
                if (bean.result.data.size > 2) {
                    adapter!!.loadMoreComplete()
                } else {
                    adapter!!.loadMoreEnd()
                }
            } else {
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            adapter!!.loadMoreEnd()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_liveness);
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              finish()
            }
        })
        // Created before getLivenessLog, which dereferences it with !!.
        cPresenter= CPresenter(this)
findViewById<TextView>(R.id.right_txt).setText("规则")
        findViewById<TextView>(R.id.right_txt).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tvTitle).setText("活跃度")

        findViewById<TextView>(R.id.right_txt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebActivity.openMain(this@TasklivenessActivity,"活跃度", HttpAPI.LIVENESS)
            }
        })
        // Built by the same adapter factory as the share log; it must exist before the first log
        // response calls recyView.
        adapter = Adapter2.getShareList()
        findViewById<TextView>(R.id.livenessBase).setText(MainToken.livenessBase)
        findViewById<TextView>(R.id.livenessGeneralize).setText(MainToken.livenessGeneralize)
        findViewById<RecyclerView>(R.id.review).setAdapter(adapter)
        cPresenter!!.getLivenessLog(page, recyView)
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Incremented first so the next call fetches the following page.
                page++
                cPresenter!!.getLivenessLog(page, recyView)
            }
        })
    }
}
