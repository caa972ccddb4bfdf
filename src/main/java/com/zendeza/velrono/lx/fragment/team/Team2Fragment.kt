/*
 * Fetches the whole list in one request with no paging and shows it ranked by fans_num, highest
 * first. Pull-to-refresh repeats the same request, and setNewData replaces the rows.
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
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.bean.MyVIPListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

/**
 * "动态排行榜": the whole team ranked by fan count.
 */
class Team2Fragment : BaseFragment() {
    /**
     * Filled only through setNewData, so each load replaces the rows rather than appending to
     * them.
     */
    var adapter: BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pull_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        adapter = Adapter2.getFansList3(requireActivity(), cPresenter!!, "fans_num")
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(requireContext())
        review.adapter = adapter
        val pull = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pull.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner stops at once, before the reply.
                pull.setRefreshing(false)
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        // First load when the view is ready; cPresenter must be set above, since shuaxin
        // dereferences it.
        shuaxin()
    }

    fun shuaxin() {
        cPresenter!!.getVIPListNet(object : BaseView<MyVIPListBean> {
            override fun result(bean: MyVIPListBean) {
                // fans_num is compared as a number, not as text: values 12, 3 and 40 come out as
                // 40, 12, 3. A non-200 code or an error keeps the previous rows.
                if (bean.code == 200) adapter!!.setNewData(bean.result.data.sortedByDescending { it.fans_num.toInt() })
            }

            override fun error() {}
        })
    }

    override fun showImg(image: String) {
    }
}
