/*
 * Shows a paged list loaded through CPresenter.getYueMake, with summary counters filled only from
 * the first page, and sends getMoney for the id of a tapped item. Every list response lands in
 * dataView: page 1 replaces the adapter data, and later pages are appended. Load-more raises page
 * before each fetch, while a successful getMoney resets page to 1 and reloads. cPresenter is
 * created right after the layout, before any request uses it.
 */
package com.zendeza.velrono.lx.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.YueBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class YueMakeActivity : BaseActivity() {

    var adapter: BaseQuickAdapter<YueBean.ResultBean.DataBean, BaseViewHolder>? = null
    /**
     * The gap check is strict: with lastTime at 10000, a tap at 13000 is refused and a tap at
     * 13001 goes through.
     */
    var time: Long = 3000//两次请求的最小间隔 ms
    /**
     * Starts at zero, so the first tap always passes the check.
     */
    var lastTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yue_make)
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.back).setOnClickListener{ finish() }
        findViewById<ImageView>(R.id.add).setOnClickListener{ finish() }
        findViewById<RecyclerView>(R.id.review).layoutManager = LinearLayoutManager(this)
        adapter = Adapter2.getYueMake(object :
            OnItemListener<YueBean.ResultBean.DataBean> {
            override fun onClick(item: YueBean.ResultBean.DataBean, pos: Int) {
                       if (System.currentTimeMillis() - lastTime > time){
                           // Stamped before the request is sent, so the window counts from the tap
                           // and not from the response.
                           lastTime = System.currentTimeMillis()
                            cPresenter!!.getMoney(item.id, object : BaseView<BaseBean> {
                                override fun result(bean: BaseBean) {
                                    ToastUtils.toast(bean.msg)
                                    if (bean.code == 200) {
                                        // Going back to page 1 makes dataView refresh the counters
                                        // and replace the list instead of appending.
                                        page = 1
                                        cPresenter!!.getYueMake(page, dataView)
                                    }
                                }

                                override fun error() {

                                }

                            })
                       } else {
                           ToastUtils.toast("请稍后请求")
                       }
            }

        })
        findViewById<RecyclerView>(R.id.review).adapter = adapter
        // Each load-more advances page first, so dataView treats the reply as an extra page and
        // appends it.
        adapter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getYueMake(page, dataView)
        })

        cPresenter!!.getYueMake(page, dataView)
    }

    var dataView: BaseView<YueBean> = object : BaseView<YueBean> {
        override fun result(bean: YueBean) {
            if (bean.code == 200) {
                if (page == 1) {
                    findViewById<TextView>(R.id.total).text = "已存入总数：" + bean.result.total + "笔"
                    findViewById<TextView>(R.id.returned).text = "已返还本金：" + bean.result.returned + "笔"
                    findViewById<TextView>(R.id.expired).text = "已到期：" + bean.result.expired + "笔"
                    adapter!!.setNewData(bean.result.data)
                } else {
                    adapter!!.addAll(bean.result.data)
                }
                // More than five rows keeps load-more open and five or fewer ends it; for example,
                // 6 rows gives loadMoreComplete and 5 gives loadMoreEnd.
                if (bean.result.data.size > 5) adapter!!.loadMoreComplete() else adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            // A failed fetch ends paging for this list.
            adapter!!.loadMoreEnd()

        }

    }
}
