/*
 * Shows a paged list of match orders with pull-to-refresh and load-more paging. Each request sends
 * the shared params map, whose "page" entry mirrors the page counter, and every reply goes to
 * orderView. orderView appends the rows, stops the refresh spinner, tells the adapter whether more
 * pages may follow and toggles the empty placeholder. onViewCreated must run before shuaxin or
 * load-more, since it creates the presenter and adapter that later code dereferences with !!.
 */
package com.zendeza.velrono.lx.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

class OrderMatchFragment: Fragment() {
    var cPresenter: CPresenter?=null
    var adapter: BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>?=null
    /**
     * Starts at 1; raised before each load-more, lowered on error and reset to 1 by shuaxin.
     */
    var page=1
    /**
     * Only "page" is written here; the same map is reused for every request.
     */
    var params: HashMap<String, String> = HashMap()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter= CPresenter(requireContext())

        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(1)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }
            override fun onMove(ismove: Boolean) {
            }
        })

        adapter = Adapter2.getMatchOrder(requireActivity())
        this.requireView().findViewById<RecyclerView>(R.id.review).layoutManager = LinearLayoutManager(this.context)
        this.requireView().findViewById<RecyclerView>(R.id.review).adapter=adapter

        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Raised before the request, so the request asks for the next page.
                page++
                params["page"]=page.toString()
                cPresenter!!.getMatchOrderList(params,orderView)
            }
        })
        // The first page is loaded as soon as the view exists.
        shuaxin()
    }
    // Clears the list and reloads it from the first page
    fun shuaxin(){
        page=1
        adapter!!.setNull()
        params["page"]=page.toString()
        cPresenter!!.getMatchOrderList(params,orderView)
    }
    var orderView = object : BaseView<TaoOrderBean> {
        override fun result(bean: TaoOrderBean) {
            // A reply can arrive after the view is destroyed; returning early keeps requireView
            // from throwing.
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if(bean.code==200){
                adapter!!.addAll(bean.result)
                // Example: a page of 3 rows calls loadMoreComplete, so the next scroll fetches
                // page+1, while 2 or fewer rows end paging.
                if(bean.result.size>2) adapter!!.loadMoreComplete() else adapter!!.loadMoreEnd() //结束
            }else{
                // A non-200 code ends paging without adding rows, and page stays at its raised
                // value.
                adapter!!.loadMoreEnd()
            }
            display(adapter!!.itemCount)
        }
        override fun error() {
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // The failed page is asked for again by the next load-more.
            page--
            adapter!!.loadMoreFail()
            display(adapter!!.itemCount)
        }
    }
    /**
     * Example: num 0 after a reply shows the display layout; any positive count hides it.
     */
    fun display(num: Int){
        if(num>0){
            requireView().findViewById<LinearLayout>(R.id.display).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.display).visibility=View.VISIBLE
        }
    }
}
