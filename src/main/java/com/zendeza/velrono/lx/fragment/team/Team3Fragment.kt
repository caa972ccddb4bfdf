/*
 * Shows a team screen: once the team details load, it builds one RecyclerView holding a summary
 * header, a sticky filter tab, a second summary block and a paged member list. Member pages come
 * from CPresenter.getTeamList with the current page and type, and recyView handles each reply.
 * Page 1 replaces the list and later pages append to it. A batch of fewer than three items, a
 * non-200 code or an error turns load-more off and shows the no-more footer. Picking a tab resets
 * to page 1 and reloads.
 */
package com.zendeza.velrono.lx.fragment.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.adapter.BaseQuick2Adapter

import java.util.LinkedList

class Team3Fragment : Fragment(),LoadMoreAdapter.OnLoadMoreListener {
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var adapters: MutableList<DelegateAdapter.Adapter<*>>
    var teamAdapter:BaseQuick2Adapter<FansListBean.ResultBean>? = null
    var cPresenter:CPresenter? = null
    var loadMoreWrapper: LoadMoreAdapter? = null
    internal var BANNER_VIEW_TYPE = 1
    internal var MENU_VIEW_TYPE = 2
    internal var NEWS_VIEW_TYPE = 3
    internal var TITLE_VIEW_TYPE = 4
    internal var GRID_VIEW_TYPE = 5
    /**
     * Team details that both summary blocks bind from; it starts empty and is replaced before
     * initRecy builds the list.
     */
    var datData:BaseBean.ResultBean = BaseBean.ResultBean()
    /**
     * Starts at 1, onLoadMore raises it before requesting, and a tab change sets it back to 1.
     */
    var page:Int = 1
    /**
     * "-1" is sent until a tab is checked; the tabs set "0" to "3".
     */
    var type:String ="-1"

    /**
     * The listener is registered only in initRecy, so this fires only after cPresenter and
     * teamAdapter exist.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled?) {
        // Incremented before the request, so the first load-more asks for page 2.
        page++
        cPresenter!!.getTeamList(page,type, recyView)
    }

    fun noMoreData(){
        if (loadMoreWrapper!=null) {
            loadMoreWrapper!!.setLoadMoreEnabled(false)
            // The footer flag is turned on only if it is off, and the wrapped adapter is then
            // notified so the footer redraws.
            if (!loadMoreWrapper!!.showNoMoreEnabled) {
                loadMoreWrapper!!.showNoMoreEnabled = true
            }
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }
    var recyView: BaseView<FansListBean> =object :BaseView<FansListBean>{
        override fun result(bean: FansListBean) {
            if (bean.code ==200){
                val result: FansListBean.ResultBean = bean.result
                if (page ==1) {
                    teamAdapter!!.setNewData(result.data)
                }else{
                    teamAdapter!!.addAll(result.data)
                }
                // Fewer than 3 items counts as the last page: page 2 returning 2 items stops
                // loading, while 3 items keeps it on.
                if (result.data.size<3){
                    noMoreData()
                }else{
                    // Assumes initRecy has set loadMoreWrapper, which holds because every
                    // getTeamList call is made after initRecy.
                    loadMoreWrapper!!.setLoadMoreEnabled(true)
                    loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
                }
            }else{
                noMoreData()
            }
        }

        override fun error() {
            noMoreData()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(context!!)
        cPresenter!!.getTeamDet(object : BaseView<BaseBean>{
            override fun result(bean: BaseBean) {
                if (view == null) return
                if (bean.code ==200){
                    datData = bean.result
                    // The list is built only on code 200; any other code or an error leaves the
                    // screen without a list.
                    initRecy()
                }
            }

            override fun error() {
            }

        })
    }

    private fun initRecy() {
        adapters = LinkedList()
        val manager = VirtualLayoutManager(context!!)
        view!!.findViewById<RecyclerView>(R.id.review)!!.layoutManager = manager
        val viewPool = RecyclerView.RecycledViewPool()
        view!!.findViewById<RecyclerView>(R.id.review)!!.setRecycledViewPool(viewPool)
        // Keeps up to 30 recycled holders of view type 0 in the pool shared with this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(manager, true)
        view!!.findViewById<RecyclerView>(R.id.review)!!.adapter =delegateAdapter
        // The order of the adds sets the order on screen: top block, sticky tab, show block, then
        // the members.
        adapters.add(this.initTop())
        adapters.add(this.initTab())
        adapters.add(this.initshow())
        teamAdapter= Adapter2.getTeam3()
        adapters.add(teamAdapter!!)
        delegateAdapter.setAdapters(adapters)
        // The wrapper wraps the whole delegateAdapter, so its footer sits after every section.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
            .setShowNoMoreEnabled(true)
            .setListener(this)
            .into(view!!.findViewById<RecyclerView>(R.id.review)!!)
        // Load-more starts disabled with the footer shown, and the first reply turns it back on if
        // it brings 3 or more items.
        noMoreData()
        shuaxin()
    }

    fun initTop():BaseDelegateAdapter<Any>{
        return object : BaseDelegateAdapter<Any>(context, LinearLayoutHelper(),R.layout.team3_top,1,BANNER_VIEW_TYPE){
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // Values are read from datData at bind time, so they show whatever team details
                // were loaded last.
                holder.setText(R.id.sum,datData.fans_num)
                    .setText(R.id.cname,datData.total_recharge)
                    .setText(R.id.money_sum,datData.total_withdraw)
                    .setText(R.id.sum_piang,datData.total_grab_sheet_commission)
                    .setText(R.id.me,datData.commission)
            }

            override fun getItemCount(): Int {
                return 1
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {
            }
        }
    }

    fun initTab():BaseDelegateAdapter<Any>{
        return object : BaseDelegateAdapter<Any>(context,StickyLayoutHelper(),R.layout.team3_tab,1,MENU_VIEW_TYPE){
            override fun getItemCount(): Int {
                return 1
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The listener is set again on each bind of the tab row, so only the latest one is
                // kept.
                holder.getView<RadioGroup>(R.id.radio1).setOnCheckedChangeListener { group, checkedId ->
                    when(checkedId){
                        R.id.all ->
                            type = "0"
                        R.id.one ->
                            type = "1"
                        R.id.tow ->
                            type ="2"
                        R.id.three ->
                            type = "3"
                    }
                    // Goes back to the first page so that recyView replaces the list instead of
                    // appending to it.
                    page = 1
                    shuaxin()
                }
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {
            }

        }
    }

    fun initshow():BaseDelegateAdapter<Any>{
        return object : BaseDelegateAdapter<Any>(context, LinearLayoutHelper(),R.layout.team3_show,1,NEWS_VIEW_TYPE){
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                holder.setText(R.id.sum,datData.fans_num)
                    .setText(R.id.zhi,datData.one_fans_num)
                    .setText(R.id.cname,datData.total_recharge)
                    .setText(R.id.money_sum,datData.total_withdraw)
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {
            }

            override fun getItemCount(): Int {
                return 1
            }

        }
    }

    // Clears the list and requests the team list for the current page and type
    fun shuaxin(){
       teamAdapter!!.setNull()
       cPresenter!!.getTeamList(page,type, recyView)
    }
}
