/*
 * Shows fans page by page through Adapter2.getFansList, which receives the presenter.
 * Pull-to-refresh sets page to 1, scrolling to the end increments it, and both call shuaxin. The
 * reply goes to the addPage extension with the page number and the rows, or with null when the
 * code isn't 200.
 */
package com.zendeza.velrono.lx.fragment.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.adapter.addPage
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

/**
 * "我的粉丝": the fans page by page; a tap shows a fan's card, a long press edits the remark.
 */
class Team1Fragment : BaseFragment() {
    /**
     * Read inside the reply, so addPage gets page as it stands when the reply arrives.
     */
    var page = 1
    var adapter: BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pull_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the adapter, which takes it non-null.
        cPresenter = CPresenter(requireContext())
        adapter = Adapter2.getFansList(requireActivity(), cPresenter!!)
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(requireContext())
        review.adapter = adapter
        adapter!!.setOnLoadMoreListener {
            // The next page is requested: after page 1, this sends page=2.
            page++
            shuaxin()
        }
        val pull = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pull.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner stops at once, and page returns to 1 before the request.
                pull.setRefreshing(false)
                page = 1
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        shuaxin()
    }

    fun shuaxin() {
        cPresenter!!.getFansList(hashMapOf("page" to page.toString()), object : BaseView<FansListBean> {
            override fun result(bean: FansListBean) {
                adapter!!.addPage(page, if (bean.code == 200) bean.result.data else null)
            }

            override fun error() {
                // A failed page leaves the shown rows and marks the load-more footer failed.
                adapter!!.loadMoreFail()
            }
        })
    }

    override fun showImg(image: String) {
    }
}
