/*
 * Shows a paged history screen made of a balance header, a sticky two-tab strip and a list that
 * grows page by page. initRecy stacks three section adapters in a DelegateAdapter and wraps it in
 * a LoadMoreWrapper, whose footer calls onLoadMore. shuaxin asks the presenter for the current
 * page of the current url; on page 1 it clears the list first. It appends the returned items
 * tagged with itemType, and turns loading off on an empty or non-200 reply. The tab listener,
 * onLoadMore and onResume share url, itemType and page, changing them before calling shuaxin.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.adapter.BaseQuick2Adapter

import kotlinx.android.synthetic.main.activity_withdraw.*

import java.util.ArrayList
import java.util.LinkedList

class WithdrawActivity : BaseActivity(), LoadMoreAdapter.OnLoadMoreListener {
    /**
     * View type ids given to the section adapters; top uses BANNER_VIEW_TYPE and tab uses
     * VIEW_TYPE, so the header and strip never share recycled views.
     */
    internal var BANNER_VIEW_TYPE = 1
    internal var VIEW_TYPE = 2
    internal var MENU_VIEW_TYPE = 3
    internal var MENU_NOOB_TYPE = 4
    internal var MENU_NOTICE_TYPE = 5
    internal var TJ_VIEW_TYPE = 6
    internal var JX_VIEW_TYPE = 7
    var dataAdapter: BaseQuick2Adapter<WithdrawBean.ResultBean>? = null
    /**
     * 0 for the profit log and 1 for the withdraw log; it is stamped on each fetched item and
     * checked in onResume.
     */
    var itemType = 0
    var moneyTv: TextView? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var loadMoreWrapper: LoadMoreAdapter? = null
    /**
     * Starts at the profit log, which matches itemType 0 and the first tab.
     */
    var url = HttpAPI.PROFITLOG
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener { finish() }
        tvTitle.text = "提现"
        // Both refresh callbacks only hide the indicator, so a pull never reloads data.
        pullRefreshLayout.setRefreshStyle(2)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {
                pullRefreshLayout.setRefreshing(false)
            }

            override fun onRefresh() {
                pullRefreshLayout.setRefreshing(false)
            }
        })
        // initRecy must run first, because shuaxin's callback dereferences dataAdapter and
        // loadMoreWrapper with !!.
        initRecy()
        shuaxin()
    }

    private fun initRecy() {
        adapters = LinkedList()
        val manager = VirtualLayoutManager(this)
        review.layoutManager = manager
        val viewPool = RecyclerView.RecycledViewPool()
        review.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(manager, true)
        review.adapter = delegateAdapter
        dataAdapter = Adapter2.getEarList()
        // List order is screen order: header, then sticky strip, then rows.
        adapters!!.add(top)
        adapters!!.add(tab)
        adapters!!.add(dataAdapter!!)
        delegateAdapter!!.setAdapters(adapters)
        val wrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
        // into(review) installs the wrapper as the RecyclerView's adapter in place of
        // delegateAdapter, which adds the footer row.
        loadMoreWrapper = wrapper.into(review)
        // Loading starts off so the footer cannot call onLoadMore before shuaxin enables it on a
        // non-empty first page.
        noMoreData()
    }

    /**
     * The getter builds a new adapter on every read; initRecy reads it once, so the list holds a
     * single instance.
     */
    val top: BaseDelegateAdapter<Any>
        get() = object : BaseDelegateAdapter<Any>(this, LinearLayoutHelper(), R.layout.withdraw_top, 1, BANNER_VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // Balances are read from MainToken at bind time, so the rebind in onResume shows
                // values changed on other screens.
                holder.setText(R.id.money, "¥" + MainToken.gold_mamey)
                        .setText(R.id.money2, "累计赚取 ¥ " + MainToken.all_mamey)
                        .setOnClickListener(R.id.edit, View.OnClickListener { startActivity(Intent(this@WithdrawActivity, KitActivity::class.java)) })
            }

            override fun getItemCount(): Int {
                return 1
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {}
        }
    var listData = ArrayList<WithdrawBean.ResultBean>()
    val tab: BaseDelegateAdapter<Any>
        get() = object : BaseDelegateAdapter<Any>(this, StickyLayoutHelper(), R.layout.withdraw_tab, 1, VIEW_TYPE) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // Switch between the profit log and the withdraw log and reload from the first page
                holder.getView<RadioGroup>(R.id.rg).setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        R.id.radio1 -> {
                            url = HttpAPI.PROFITLOG
                            itemType = 0
                        }
                        R.id.radio2 -> {
                            url = HttpAPI.WITHDRAWLOG
                            itemType = 1
                        }
                    }
                    // Resetting page to 1 makes shuaxin empty the old tab's rows before loading
                    // the new ones.
                    page = 1
                    shuaxin()
                }
            }

            override fun getItemCount(): Int {
                return 1
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {}
        }

    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled?) {
        // The page is advanced before the fetch, and error() steps it back if the fetch fails.
        page++
        shuaxin()
    }

    /**
     * Stops further footer loads, shows the no-more footer and redraws the wrapped adapter.
     */
    fun noMoreData() {
        if (null != loadMoreWrapper) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            if (!loadMoreWrapper!!.showNoMoreEnabled) {
                loadMoreWrapper!!.setShowNoMoreEnabled(true)
            }
            loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged()
        }
    }

    fun shuaxin() {
        // Page 1 means a fresh load, so listData and the adapter are both emptied before the
        // request.
        if (page == 1) {
            listData.clear()
            dataAdapter!!.setNull()
        }
        cPresenter!!.getWithdraw(url, page, object : BaseView<WithdrawBean> {
            override fun result(bean: WithdrawBean) {
                if (bean.code == 200) {
                    // The items are changed in place, so the same list passed to addAll already
                    // carries the itemtype.
                    for (item in bean.result!!.data!!) {
                        item.itemtype = itemType
                        listData.add(item)
                    }
                    dataAdapter!!.addAll(bean.result!!.data!!)
                    // For example, page 3 with 0 items calls noMoreData; with 10 items loading is
                    // turned back on, so the footer asks for page 4.
                    if (bean.result!!.data!!.size > 0) {
                        loadMoreWrapper!!.setLoadMoreEnabled(true)
                        loadMoreWrapper!!.getOriginalAdapter().notifyDataSetChanged()
                    } else noMoreData()
                } else {
                    noMoreData()
                }
            }

            override fun error() {
                // A failed next page is asked for again when the footer next shows.
                if (page > 1) {
                    page--
                    loadMoreWrapper!!.setLoadMoreEnabled(true)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every section, which refreshes the header balances.
        if (delegateAdapter != null) delegateAdapter!!.notifyDataSetChanged()
        // This runs only when MainToken.POSITION is 21 and the withdraw log is showing. The flag
        // is reset to 0, so the first page reloads just once.
        if (MainToken.POSITION == 21 && itemType == 1) {
            MainToken.POSITION = 0
            page = 1
            shuaxin()
        }
    }
}
