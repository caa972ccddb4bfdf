/*
 * Lists orders page by page in a RecyclerView. shuaxin resets to page 1, clears the adapter and
 * loads. A load-more request bumps the page and loads. Both replies go to orderView, which appends
 * rows, tells the adapter whether more may follow, stops the refresh spinner and toggles the empty
 * view. load is open, so a subclass can ask another endpoint and keep this paging.
 */
package com.zendeza.velrono.store.fragment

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
import com.zendeza.velrono.store.bean.StoreOrderBean
import com.zendeza.velrono.store.http.StorePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

/** The user's store (小店) orders, all states, paged, pull to refresh. */
open class StoreOrderMainFragment : Fragment() {
    var storePresenter: StorePresenter? = null
    var adapter: BaseQuickAdapter<StoreOrderBean.ResultBean.DataBean, BaseViewHolder>? = null
    /**
     * The page to ask for next: 1 after every refresh, one higher per load-more.
     */
    var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storePresenter = StorePresenter(requireContext())
        val refresh = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        refresh.setRefreshStyle(1)
        refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        adapter = Adapter2.getStoreOrder()
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(context)
        review.adapter = adapter
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Incremented before load, so the request asks for the following page, e.g. 2
                // after 1.
                page++
                load()
            }
        })
        shuaxin()
    }

    fun shuaxin() {
        page = 1
        // Cleared before the request, so the first page's rows are appended to an empty list
        // rather than after the old rows.
        adapter!!.setNull()
        load()
    }

    /** Asks for the rows of page; GradeMainFragment asks another endpoint. */
    open fun load() {
        storePresenter!!.getOrderList(page, "", orderView)
    }

    /**
     * Set at construction, before onViewCreated starts the first load.
     */
    var orderView = object : BaseView<StoreOrderBean> {
        override fun result(bean: StoreOrderBean) {
            // A reply that arrives after the fragment's view is gone is dropped.
            val root = view ?: return
            root.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            val data = bean.result?.data
            // Only a 200 reply with rows is appended. E.g. if page 3 comes back as an empty list,
            // loadMoreEnd is called and the list stops asking.
            if (bean.code == 200 && data != null && data.isNotEmpty()) {
                adapter!!.addAll(data)
                adapter!!.loadMoreComplete()
            } else {
                adapter!!.loadMoreEnd()
            }
            display(root)
        }

        override fun error() {
            val root = view ?: return
            root.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            adapter!!.loadMoreFail()
            display(root)
        }
    }

    fun display(view: View) {
        // The empty placeholder shows only while the adapter reports no items.
        view.findViewById<LinearLayout>(R.id.display).visibility = if (adapter!!.itemCount > 0) View.GONE else View.VISIBLE
    }
}
