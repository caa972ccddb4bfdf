/*
 * Stacks two sub-adapters in one RecyclerView through a vlayout DelegateAdapter: a header cell
 * holding the sub-category grid, then the goods list, with LoadMoreWrapper wrapping both for
 * paging. Pull-to-refresh sets page to 1 and onLoadMore increments it. Both then call shuaxin,
 * which on page 1 resets the goods and reloads the categories, and on every page appends that
 * page's goods.
 */
package com.zendeza.velrono.lx.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.adapter.BaseQuick2Adapter

/**
 * A category page of the home tab: its sub-categories, then its goods page by page.
 */
class TwoHomeFragment : BaseFragment(), LoadMoreAdapter.OnLoadMoreListener {
    /**
     * Sent as category_id in both requests; bind must set it before the view is created, since
     * onViewCreated starts loading.
     */
    var cateId = ""
    /**
     * Page 1 is what makes shuaxin reset the goods and fetch the sub-categories; later pages only
     * append.
     */
    var page = 1
    /**
     * Built with the fragment, so every bind of the header cell hands its grid this same adapter,
     * and the loaded categories survive rebinding.
     */
    var cateAdapter = Adapter2.getCateItem(10)
    var goodAdapter: BaseQuick2Adapter<GoodsListBean.ResultBean>? = null
    var loadMoreWrapper: LoadMoreAdapter? = null

    fun bind(id: String): TwoHomeFragment {
        cateId = id
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pull_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        val review = view.findViewById<RecyclerView>(R.id.review)
        val manager = VirtualLayoutManager(requireContext())
        review.layoutManager = manager
        val delegateAdapter = DelegateAdapter(manager, true)
        review.adapter = delegateAdapter
        goodAdapter = AdapterUtil.getHomeListData(requireActivity(), 2)
        // setAdapters keeps list order, so the category block sits above the goods.
        delegateAdapter.setAdapters(listOf(object : BaseDelegateAdapter<Any>(requireContext(), LinearLayoutHelper(), R.layout.item_cate, 1, 1) {
            override fun convert(helper: BaseViewHolder, item: Any?, position: Int) {
                helper.setText(R.id.title, "分类")
                val rv = helper.getView<RecyclerView>(R.id.rv)
                rv.layoutManager = GridLayoutManager(requireContext(), 5)
                rv.adapter = cateAdapter
            }
        }, goodAdapter!!))
        // into(review) puts the wrapper on the RecyclerView in place of delegateAdapter, adding
        // the footer and calling onLoadMore on this fragment.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter).setShowNoMoreEnabled(true).setListener(this).into(review)
        // Paging starts once the first page has come
        loadMoreWrapper!!.setLoadMoreEnabled(false)
        val pull = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pull.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is stopped at once rather than when the reply arrives.
                pull.setRefreshing(false)
                page = 1
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        shuaxin()
    }

    fun shuaxin() {
        if (page == 1) {
            goodAdapter!!.setNull()
            cPresenter!!.getTwoCate(cateId, object : BaseView<HomeCateBean> {
                override fun result(bean: HomeCateBean) {
                    if (bean.code == 200) cateAdapter.setNewData(bean.result)
                }

                override fun error() {}
            })
        }
        cPresenter!!.getHomeGoodsList(hashMapOf("category_id" to cateId, "page" to page.toString()), object : BaseView<GoodsListBean> {
            override fun result(bean: GoodsListBean) {
                // list is null for a non-200 code or a missing list, and then nothing is added.
                val list = if (bean.code == 200) bean.result.list else null
                if (list != null) goodAdapter!!.addAll(list)
                // Paging stays on only while pages bring items: if page 3 returns 0 rows, no
                // onLoadMore follows until a refresh brings page 1 with items.
                loadMoreWrapper!!.setLoadMoreEnabled(list != null && list.size > 0)
            }

            override fun error() {
                loadMoreWrapper!!.setLoadMoreEnabled(false)
            }
        })
    }

    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled?) {
        // The page number moves before the request, so shuaxin asks for the next page.
        page++
        shuaxin()
    }

    override fun showImg(image: String) {
    }
}
