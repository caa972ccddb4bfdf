/*
 * Assembles the home list from six section adapters in one DelegateAdapter on a
 * VirtualLayoutManager. Data is loaded in shuaxin on first view and on each pull to refresh.
 * Network answers land in fields, and bound views land in fields, in either order, so whichever
 * side arrives second joins them. Banner and notices are joined in showBanner and showNotices,
 * which run from the callbacks and on every row attach, and each clears its data after use so it
 * is applied once. Newcomer and promo answers are applied at once when their views exist and are
 * otherwise parked in gifData and pkData.
 */
package com.zendeza.velrono.lx.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.adapter.CateHAdapter
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.HomeBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.adapter.ViewPager1Adapter
import com.callemex.ccyui.view.MyGridView
import com.callemex.ccyui.view.MyViewPager2

/**
 * Page 0 of the home tab: banner, category menu, notices, newcomer image, promo card and the
 * category goods rows, as one vlayout list of the section adapters in this package.
 */
class HomeFragment : BaseFragment() {
    // View types of the sections; DelegateAdapter uses them as given, so they must differ.
    internal var BANNER_VIEW_TYPE = 1
    internal var MENU_VIEW_TYPE = 3
    internal var MENU_NOOB_TYPE = 4
    internal var MENU_NOTICE_TYPE = 5
    internal var TJ_VIEW_TYPE = 6
    internal var JX_VIEW_TYPR = 7

    // Views the section adapters keep on their first bind, and the data the callbacks fill in
    var banner: HomeBannerView<String>? = null
    var colors: Array<String>? = null
    /**
     * Replaced with a fresh list on each banner answer and emptied by showBanner once used, so a
     * size of 0 means nothing is waiting.
     */
    var bannerList = ArrayList<HomeCateBean.ResultBean>()
    var menuVp: MyViewPager2? = null
    var menuVpAdapter: ViewPager1Adapter? = null
    var ll: LinearLayout? = null
    /**
     * Menu page whose dot getDataG draws as selected.
     */
    var indexG = 0
    var indexM = 0
    var lIv1 = ArrayList<ImageView>()
    var result = ArrayList<HomeCateBean.ResultBean>()
    var flipper: ViewFlipper? = null
    /**
     * Last notice answer not yet shown; showNotices sets it back to null after use.
     */
    var notices: HomeCateBean? = null
    var gifImg: ImageView? = null
    var gifData: HomeCateBean.ResultBean? = null
    var noob_all: LinearLayout? = null
    var noob_all2: View? = null
    var pkImage: SimpleDraweeView? = null
    var pkTitle: TextView? = null
    var pkTxt: TextView? = null
    var pkData: HomeCateBean.ResultBean? = null
    // Goods adapter of each category row, by row
    var listData = ArrayList<RecyclerView.Adapter<*>>()
    var cateAdapter: HomeCateAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pull_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        // Menu categories come from MainToken.cateList rather than from a request in shuaxin.
        result = MainToken.cateList
        val review = view.findViewById<RecyclerView>(R.id.review)
        val manager = VirtualLayoutManager(requireContext())
        review.layoutManager = manager
        val delegateAdapter = DelegateAdapter(manager, true)
        review.adapter = delegateAdapter
        val ctx = requireContext()
        // Created separately and kept in cateAdapter so the AD_CATE answer in shuaxin can reach
        // it.
        cateAdapter = HomeCateAdapter(this, ctx, LinearLayoutHelper(), R.layout.home_cate, 0, JX_VIEW_TYPR)
        // Sections are laid out in list order, so reordering this list reorders the page.
        delegateAdapter.setAdapters(listOf(
                HomeBannerAdapter(this, ctx, LinearLayoutHelper(), R.layout.home_banner, 1, BANNER_VIEW_TYPE),
                HomeMenu3Adapter(this, ctx, LinearLayoutHelper(), R.layout.home_menu, 1, MENU_VIEW_TYPE),
                HomeNoticeAdapter(this, ctx, LinearLayoutHelper(), R.layout.home_notice, 1, MENU_NOTICE_TYPE),
                HomeNoobAdapter(this, ctx, LinearLayoutHelper(), R.layout.home_noob, 1, MENU_NOOB_TYPE),
                PkAdapter(this, ctx, LinearLayoutHelper(), R.layout.home_pk, 1, TJ_VIEW_TYPE),
                cateAdapter!!))
        // Pictures and notices that came before their rows were bound are set when a row is attached.
        review.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Runs on every attach, scrolling included; both methods return at once unless a bound
            // view and unused data are both present.
            override fun onChildViewAttachedToWindow(child: View) {
                showBanner()
                showNotices()
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
        val pull = view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        pull.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is closed at once rather than after the answers arrive.
                pull.setRefreshing(false)
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })
        shuaxin()
    }

    fun shuaxin() {
        // listData is emptied first and then refilled by each later setStoreGoods call.
        listData.clear()
        // The five requests go out together and may answer in any order, so each callback touches
        // only its own fields.
        cPresenter!!.getAdImage(AD_BANNER, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (bean.code == 200) {
                    bannerList = ArrayList(bean.result)
                    // One maincontent string per banner in bannerList order, computed before
                    // showBanner empties bannerList.
                    colors = Array(bannerList.size) { bannerList[it].maincontent }
                    showBanner()
                }
            }

            override fun error() {}
        })
        cPresenter!!.getRecordList16(HttpAPI.NOTICE_INDEX, 1, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                notices = bean
                showNotices()
            }

            override fun error() {}
        })
        // The newcomer and promo callbacks need their views; before the first bind the data is
        // kept for the adapters to apply.
        cPresenter!!.getAdImage(AD_NOOB, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                // With gifImg bound, the whole answer goes to GifResultCallback. Otherwise only
                // the first entry is kept, and only for code 200 with a non-empty result.
                if (gifImg != null) GifResultCallback(this@HomeFragment).result(bean)
                else if (bean.code == 200 && bean.result.size > 0) gifData = bean.result[0]
            }

            override fun error() {}
        })
        cPresenter!!.getAdImage(AD_PK, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (pkImage != null) PkResultCallback(this@HomeFragment).result(bean)
                else if (bean.code == 200 && bean.result.size > 0) pkData = bean.result[0]
            }

            override fun error() {}
        })
        cPresenter!!.getAdImage(AD_CATE, object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                // A non-200 answer leaves the category rows as they were.
                if (bean.code == 200) cateAdapter!!.setData(bean.result)
            }

            override fun error() {}
        })
    }

    /**
     * Pages of the banner, once both the pictures and the bound banner view are there.
     */
    fun showBanner() {
        // Waits for both halves: a null banner means the section has not bound yet, and an empty
        // list means there is no unused answer.
        if (banner == null || bannerList.size == 0) return
        banner!!.setPages(BannerHolderCreator, bannerList.map { it.pic_image })
                .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        // Emptied after use, so later attaches do not call setPages again until a refresh brings
        // new pictures.
        bannerList = ArrayList()
    }

    /**
     * The notice titles, once the flipper is bound.
     */
    fun showNotices() {
        if (flipper == null || notices == null) return
        FlipperResultCallback(this).result(notices!!)
        notices = null
    }

    /**
     * Menu pages of ten categories each, with one indicator dot per page in ll.
     */
    fun getDataG(result: List<HomeCateBean.ResultBean>): List<View> {
        val pages = ArrayList<View>()
        lIv1.clear()
        // Old dots are removed so a rebuild does not add a second set.
        ll!!.removeAllViews()
        // Ceiling division: 23 categories give (23 + 9) / 10 = 3 pages, the last holding 3, while
        // 0 categories give no pages.
        val count = (result.size + PAGE_SIZE - 1) / PAGE_SIZE
        for (page in 0 until count) {
            val grid = MyGridView(requireContext(), null)
            grid.numColumns = 5
            grid.adapter = CateHAdapter(requireContext(), result, page, PAGE_SIZE)
            grid.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val item = result[page * PAGE_SIZE + position]
                GoodsListActivity.openMain(requireContext(), item.id, item.name, 10)
            }
            pages.add(grid)
            // A single page gets no dots at all.
            if (count > 1) {
                val dot = ImageView(requireContext())
                dot.setPadding(6, 0, 6, 0)
                dot.setImageResource(if (page == indexG) R.drawable.cate_sel else R.drawable.cate_no)
                ll!!.addView(dot)
                lIv1.add(dot)
            }
        }
        return pages
    }

    /**
     * First page of a category row's goods, into that row's adapter (kept in listData).
     */
    fun setStoreGoods(url: String, adapter: BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder>) {
        // The adapter is recorded before its request, so listData holds every row that asked, in
        // call order, even when the answer fails.
        listData.add(adapter)
        cPresenter!!.getGoodsUrl(url, 1, object : BaseView<GoodsListBean> {
            override fun result(bean: GoodsListBean) {
                // Only page 1 is requested; failures and non-200 codes leave the row's adapter as
                // it was.
                if (bean.code == 200) adapter.setNewData(bean.result.list)
            }

            override fun error() {}
        })
    }

    override fun showImg(image: String) {
    }

    companion object {
        /**
         * getDataG uses this both to split categories into pages and to turn grid positions into
         * list indices.
         */
        const val PAGE_SIZE = 10
        // Ad positions (GETPIC id) of the home sections
        const val AD_BANNER = "1"
        const val AD_NOOB = "2"
        const val AD_PK = "3"
        const val AD_CATE = "4"
    }
}
