/*
 * Shows the user's contribution value and a paged list of contribution records. onCreate builds
 * the list adapter, requests the first page through the presenter and registers a load-more
 * listener that advances the page counter inherited from BaseActivity and requests again. Every
 * request reports to the shared recyView callback, which appends the rows and tells the adapter
 * whether paging may continue.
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

class TaskContrbuteActivity : BaseActivity() {

    var adapter : BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>?=null

    /**
     * Both the first load and every load-more report here, so adapter must already be assigned
     * before any reply arrives. For example, a page with 3 rows calls loadMoreComplete and allows
     * another request, while a page with 2 rows calls loadMoreEnd and stops paging. A non-200 code
     * or an error also ends paging.
     */
    var recyView : BaseView<FansListBean> = object : BaseView<FansListBean>{
        override fun result(bean: FansListBean) {
            if(bean.code==200){
                adapter!!.addAll(bean.result.data)
                if(bean.result.data.size > 2){
                    adapter!!.loadMoreComplete()
                }else{
                    adapter!!.loadMoreEnd()
                }

            }else{
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            adapter!!.loadMoreEnd()
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_contribute)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        cPresenter = CPresenter(this)
        findViewById<TextView>(R.id.right_txt).text = "规则"
        // The rules link is hidden, so its click handler below can't fire while the view stays
        // GONE.
        findViewById<TextView>(R.id.right_txt).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = "贡献值"
        findViewById<TextView>(R.id.right_txt).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                WebActivity.openMain(this@TaskContrbuteActivity,"贡献值", HttpAPI.GONGXIANZHI)
            }

        })

        // The value is read once when the screen is created and isn't refreshed while it stays
        // open.
        findViewById<TextView>(R.id.contribution).text = MainToken.contribution

        adapter = Adapter2.getContributeList()
        findViewById<RecyclerView>(R.id.review).adapter = adapter

        // The first request uses the current value of page, before the listener has incremented
        // it.
        cPresenter!!.getContrbute(page,recyView)

        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // page is incremented before the request is sent. If page starts at p, the first
                // load-more asks for page p+1.
                ++page
                cPresenter!!.getContrbute(page,recyView)
            }

        })



    }

}
