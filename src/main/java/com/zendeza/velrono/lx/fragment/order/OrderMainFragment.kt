/*
 * Lists one goods_type's orders with pull-to-refresh and BaseQuickAdapter paging. Every request
 * reuses params, where only page changes. Every reply goes to orderView, which stops the spinner,
 * appends rows, settles the load-more footer and shows the empty view when nothing is listed.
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

/** Rebate orders of one platform, sent as goods_type: "" (taobao, left unbound), "pdd" or "jd". */
class OrderMainFragment : Fragment() {
    /**
     * Read only when onViewCreated copies it into params, so bind must come before the view is
     * created.
     */
    var type = ""
    var cPresenter: CPresenter? = null
    var adapter: BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>? = null
    var page = 1
    /**
     * Request body shared by refresh and load-more; goods_type is set once, and page is rewritten
     * before each call.
     */
    var params: HashMap<String, String> = HashMap()

    fun bind(type: String): OrderMainFragment {
        this.type = type
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        params["goods_type"] = type
        val refresh = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        refresh.setRefreshStyle(1)
        refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        adapter = Adapter2.getFanOrder(requireActivity())
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(context)
        review.adapter = adapter
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // After the first page, the first load-more sends page=2.
                page++
                params["page"] = page.toString()
                cPresenter!!.getOrderList(params, orderView)
            }
        })
        shuaxin()
    }

    fun shuaxin() {
        page = 1
        // Cleared before the request, so the refreshed first page replaces the old rows rather
        // than following them.
        adapter!!.setNull()
        params["page"] = page.toString()
        cPresenter!!.getOrderList(params, orderView)
    }

    var orderView = object : BaseView<TaoOrderBean> {
        override fun result(bean: TaoOrderBean) {
            // A reply arriving after the view is gone is dropped.
            val v = view ?: return
            v.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // A non-200 code, a null result and an empty result all end paging with loadMoreEnd; a
            // full page marks loading complete so the next scroll can ask again.
            if (bean.code == 200 && !bean.result.isNullOrEmpty()) {
                adapter!!.addAll(bean.result)
                adapter!!.loadMoreComplete()
            } else {
                adapter!!.loadMoreEnd()
            }
            display(v)
        }

        override fun error() {
            val v = view ?: return
            v.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // The rows already shown stay; only the footer shows the failure.
            adapter!!.loadMoreFail()
            display(v)
        }
    }

    fun display(view: View) {
        // R.id.display appears only while the adapter's itemCount is 0.
        view.findViewById<LinearLayout>(R.id.display).visibility = if (adapter!!.itemCount > 0) View.GONE else View.VISIBLE
    }
}
