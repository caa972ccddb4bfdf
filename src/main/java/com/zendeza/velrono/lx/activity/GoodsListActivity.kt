/*
 * Shows a paged, pull-to-refresh grid of goods whose request URL comes from the launching Intent's
 * extras, chosen by an option number. onCreate reads the extras and builds the URL. initRcy then
 * stacks an optional banner, a sticky sort bar and the goods grid in one DelegateAdapter, wrapped
 * by LoadMoreWrapper. Every page request goes through getGoodsUrl with url, sort and page, and its
 * answer reaches listView only through current, which ignores answers sent before the latest
 * shuaxin. With option 11, a countdown runs and, when it finishes, sends the companion type
 * through getShareOk.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.view.SortView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.adapter.BaseQuick2Adapter
import com.callemex.ccyui.bean.StrBean
import com.callemex.ccyui.utli.CountDown
import com.callemex.ccyui.utli.Logger

import java.util.LinkedList

class GoodsListActivity : BaseActivity(), LoadMoreAdapter.OnLoadMoreListener {


    /**
     * Extras are keyed by POSITION plus a suffix: "1" is the url, "2" the title, "3" the image
     * URL, "4" a category or seller id and "5" the countdown length. Plain POSITION carries the
     * option Int.
     */
    companion object {
        val POSITION = "GoodsListActivity"
        var type = ""
        /**
         * Sets no option, so onCreate reads 0: the banner shows imageUrl and the list loads url.
         */
        fun openMain(context: Context, url: String, title: String, imageUrl: String) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra(POSITION + "1", url)
            intent.putExtra(POSITION + "2", title)
            intent.putExtra(POSITION + "3", imageUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The caller supplies option: with 10 or 11, cateId goes into a category URL, and with 12
         * into a seller URL. NEW_TASK lets a non-Activity context start the screen.
         */
        fun openMain(context: Context, cateId: String, title: String, option: Int) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra(POSITION + "4", cateId)
            intent.putExtra(POSITION + "2", title)
            intent.putExtra(POSITION , option)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Adds the "5" extra, which is read only when option is 11, as the countdown length.
         */
        fun openMain(context: Context, cateId: String, title: String, option: Int, time:Int) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra(POSITION + "4", cateId)
            intent.putExtra(POSITION + "2", title)
            intent.putExtra(POSITION , option)
            intent.putExtra(POSITION + "5",time)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openMain(context: Context, option: Int, url:String, title: String, imageUrl: String) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "1", url)
            intent.putExtra(POSITION + "2", title)
            intent.putExtra(POSITION + "3", imageUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Stores cateid under the same "1" key the url overloads use, so for options 0 and 1
         * onCreate reads it as the request URL itself.
         */
        fun openMain(context: Context, cateid: String, title: String, imageUrl: String, option: Int) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra(POSITION + "1", cateid)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "2", title)
            intent.putExtra(POSITION + "3", imageUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initRcy; the null checks in noMoreData and onLoadMore cover calls made before that.
     */
    private var loadMoreWrapper: LoadMoreAdapter? = null

    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Holds, in display order, the banner (option 0 only), the sticky sort bar and the goods grid.
     */
    var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    var goodAdapter: BaseQuick2Adapter<GoodsListBean.ResultBean>? = null

    var topImg: SimpleDraweeView? = null

    var linear: LinearLayout? = null

    /**
     * Final handler for page answers, reached only through current. Any answer or error stops the
     * pull spinner.
     */
    var listView: BaseView<GoodsListBean> = object: BaseView<GoodsListBean> {
        override fun result(bean: GoodsListBean) {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing = false
            if (bean.code == 200) {
                // Appends to the list; page 1 shows only fresh items because shuaxin emptied
                // goodAdapter before sending.
                goodAdapter!!.addAll(bean.result!!.list!!)
                // More than two items keeps load-more on. A page of 3 enables the next fetch,
                // while a page of 2 or fewer ends paging.
                if (bean.result!!.list!!.size > 2) {
                    loadMoreWrapper!!.isLoadMoreEnabled = true
                    loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
                } else {
                    noMoreData()
                }
            } else {
                noMoreData()
            }
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing = false
            noMoreData()
        }

    }

    /**
     * Called by LoadMoreWrapper at the end of the list. The next page uses current(loads) without
     * bumping loads, so its answer counts unless a shuaxin starts in between.
     */
    override fun onLoadMore(enabled: LoadMoreAdapter.Enabled) {
        if (enabled.loadMoreEnabled) {
            page++
            cPresenter!!.getGoodsUrl(url, sort, page, current(loads))
        } else {
            if (loadMoreWrapper != null) {
                loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Turns off further fetching, shows the no-more footer and redraws the list.
     */
    fun noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper!!.isLoadMoreEnabled = false
            if(!loadMoreWrapper!!.showNoMoreEnabled)loadMoreWrapper!!.showNoMoreEnabled = true
            loadMoreWrapper!!.originalAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Of these, the banner, sort bar and goods grid use BANNER_VIEW_TYPE, VIEW_TYPE and
     * GRID_VIEW_TYPE.
     */
    internal var BANNER_VIEW_TYPE: Int = 1
    internal var VIEW_TYPE: Int = 2
    internal var MENU_VIEW_TYPE: Int = 3
    internal var MENU_NOOB_TYPE: Int = 4
    internal var MENU_NOTICE_TYPE: Int = 5
    internal var TJ_VIEW_TYPE: Int = 6
    internal var JX_VIEW_TYPE: Int = 7
    internal var GRID_VIEW_TYPE = 8

    /**
     * Read from the plain POSITION extra. It picks the URL source, whether the banner is shown (0)
     * and whether the countdown runs (11).
     */
    var option = 0

    var url = ""

    var imageUrl = ""

    var cateId = ""

    /**
     * Sort key sent with each page; a SortView click replaces it with its type.
     */
    var sort = "all"

    /** The option 11 reward countdown; it ends with the screen. */
    var countDown: CountDown? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_list)
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(22)
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setBackgroundColor(Color.parseColor("#FFF612"))
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {

            }

            override fun onRefresh() {
                shuaxin()
            }
        })
        // Must be read before the when below and before initRcy, since both depend on it.
        option = intent.getIntExtra(POSITION, 0)
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(POSITION + "2")
        if (option == 11) {
            findViewById<TextView>(R.id.time).visibility = View.VISIBLE
            // The length comes from the "5" extra, or 15 if it is absent. Each tick rewrites the
            // time label with the remaining time.
            countDown = CountDown(intent.getIntExtra(POSITION + "5",15).toLong(), 1, object : CountDown.CountDownCallback {
                override fun ongoingCallback(time: Long) {
                    if (findViewById<TextView>(R.id.time) != null) findViewById<TextView>(R.id.time).setText("再浏览商品" + time + "s，将会得到奖励")
                }

                // Hides the label, then requests the reward with the companion type and toasts the
                // returned message.
                override fun onFinish() {
                    if (findViewById<TextView>(R.id.time) != null) {
                        findViewById<TextView>(R.id.time).visibility = View.GONE
                        cPresenter!!.getShareOk(type, object : BaseView<StrBean> {
                            override fun result(bean: StrBean) {
                                ToastUtils.toast(bean.msg)
                            }

                            override fun error() {

                            }
                        })
                    }
                }

            }).start()
        }


        // Any other option leaves url empty.
        when (option) {
            0, 1 -> {
                url = intent.getStringExtra(POSITION + "1") ?: ""
                imageUrl = intent.getStringExtra(POSITION + "3") ?: ""
            }

            10, 11 -> {
                cateId = intent.getStringExtra(POSITION + "4")
                url = HttpAPI.HOST + HttpAPI.HOMEGOODS + "/category_id/" + cateId
            }
            12 -> {
                cateId = intent.getStringExtra(POSITION + "4")
                url = HttpAPI.HOST + HttpAPI.SHOP_GOODS_LIST + "/seller_id/" + cateId
            }
        }

        initRcy()
    }

    /**
     * Cancels the countdown that option 11 started when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDown?.cancel()
    }

    /**
     * Wires VirtualLayoutManager, a view pool and DelegateAdapter, then wraps them with
     * LoadMoreWrapper, which installs itself into the RecyclerView.
     */
    private fun initRcy() {
        adapters = LinkedList()
        val layoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.review).setLayoutManager(layoutManager)
        val viewPool = RecyclerView.RecycledViewPool()
        findViewById<RecyclerView>(R.id.review).setRecycledViewPool(viewPool)
        // Caps pooled views of type 0 at 30.
        viewPool.setMaxRecycledViews(0, 30)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        findViewById<RecyclerView>(R.id.review).adapter = delegateAdapter
        goodAdapter = AdapterUtil.getHomeListData(this, GRID_VIEW_TYPE)
        // The order of the adds is the order on screen.
        if (option == 0) adapters!!.add(getTop())
        adapters!!.add(getTab())
        adapters!!.add(goodAdapter!!)
        delegateAdapter!!.setAdapters(adapters)
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter).setShowNoMoreEnabled(true).setListener(this).into(findViewById<RecyclerView>(R.id.review))
        // Paging starts off; the first page answer turns it on only if that page has more than two
        // items.
        noMoreData()

        shuaxin()
    }

    /**
     * One-row banner. topImg is cached on the first bind, so the image request is made once rather
     * than on every rebind.
     */
    fun getTop(): BaseDelegateAdapter<Any> {
        return object : BaseDelegateAdapter<Any>(this@GoodsListActivity, LinearLayoutHelper(), R.layout.banner_img, 1, BANNER_VIEW_TYPE) {

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (topImg == null) {
                    topImg = holder.getView<SimpleDraweeView>(R.id.ivImg)
                    AdapterUtil.setControllerListener(topImg!!, imageUrl, App.width)

                }
            }

            override fun getItemCount(): Int {
                return 1
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

            }
        }
    }

    /**
     * Sticky one-row sort bar. A non-null linear marks that the SortView was already added, so a
     * rebind doesn't stack another one.
     */
    fun getTab(): BaseDelegateAdapter<Any> {
        return object : BaseDelegateAdapter<Any>(this@GoodsListActivity, StickyLayoutHelper(), R.layout.goods_list_tab, 1, VIEW_TYPE) {

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (linear == null) {
                    linear = holder.getView<LinearLayout>(R.id.linear)
                    val sortView = SortView(this@GoodsListActivity)
                    sortView.getIvState().visibility = View.GONE
                    linear!!.addView(sortView)
                    sortView.setLickListener(object : SortView.SortonCLickListener {

                        override fun onClick(type: String, ivState: Boolean) {

                            Logger.e("dddddd", "type == $type")
                            try {
                                // A new sort key restarts the list from page 1 via shuaxin.
                                sort = type
                                shuaxin()
                            } catch (e: Exception) {
                                Logger.e("dddddd", "Exception == $e")
                            }

                        }
                    })
                }
            }

            override fun getItemCount(): Int {
                return 1
            }

            override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

            }
        }
    }

    /** Counts the list's starts from page 1 (shuaxin). */
    var loads = 0

    /** Passes the answer of a request sent during start [sent] to listView, or drops it once the list has started again. */
    fun current(sent: Int) = object : BaseView<GoodsListBean> {
        override fun result(bean: GoodsListBean) {
            // Example: a refresh sets loads to 3; a late page answer tagged 2 fails this check and
            // is ignored.
            if (sent == loads) listView.result(bean)
        }

        override fun error() {
            if (sent == loads) listView.error()
        }
    }

    /**
     * Resets to page 1 and clears the list before fetching, so listView's append starts from
     * empty; answers to requests sent before are dropped.
     */
    fun shuaxin() {
        page = 1
        goodAdapter!!.setNull()
        // The pre-increment matters: the tag passed is the new loads value, which current compares
        // against when the answer arrives.
        cPresenter!!.getGoodsUrl(url, sort, page, current(++loads))
    }
}
