/*
 * Shows one paged list screen whose content is picked by an integer position passed in the
 * launching intent. onCreate reads that position, sets the title and request url, and calls one
 * init function that builds an adapter from Adapter2 and wires its load-more listener. shuaxin
 * then resets page to 1 and sends the first request. Each adapter field has a matching BaseView
 * callback that stops the pull-to-refresh spinner, appends the returned rows and decides whether
 * more pages remain. The page counter and cPresenter are shared by every path, so the adapter for
 * the current position must exist before shuaxin runs.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.RecordBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Logger

import java.util.Collections

class RecyActivity : BaseActivity() {
    /**
     * Set once in onCreate. The first request and every load-more request read this field when
     * they are sent.
     */
    var url: String = ""
    /**
     * Read from the intent extra, defaulting to 0 when absent. Both onCreate and shuaxin branch on
     * it.
     */
    var position: Int = 0
    /**
     * Created only by initLove (position 7) and used by the else branch of shuaxin.
     */
    var recordAdapter: BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder>? = null
    /**
     * Shared by positions 16, 17 and 22, so all three report through ggView.
     */
    var ggAdapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    /**
     * Shared by positions 18, 19 and 20 through reView.
     */
    var reAdapter: BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>? = null
    /**
     * Created only for position 8.
     */
    var dataAdapter: BaseQuickAdapter<WithdrawBean.ResultBean, BaseViewHolder>? = null
    /**
     * Unlike the other callbacks, this one ends paging only on an empty page. A page with even 1
     * row calls loadMoreComplete, so the next scroll requests another page.
     */
    var kitView = object : BaseView<WithdrawBean> {
        override fun result(bean: WithdrawBean) {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                // On code 200, result and data are assumed non-null; the !! operators throw if
                // either is missing.
                dataAdapter!!.addAll(bean.result!!.data!!)
                if (bean.result!!.data!!.size > 0) {
                    dataAdapter!!.loadMoreComplete()
                } else {
                    dataAdapter!!.loadMoreEnd()
                }
            } else {
                dataAdapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            dataAdapter!!.loadMoreEnd()
        }
    }
    var recordView: BaseView<RecordBean> = object : BaseView<RecordBean> {
        override fun result(bean: RecordBean) {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                // The reversal is in place and covers only the rows of this one response, so the
                // order is reversed within each page, not across the whole list.
                if (position == 16){
                    Collections.reverse(bean.result.data)
                }
                recordAdapter!!.addAll(bean.result.data)
                // Five rows is the threshold. A page of 3 rows ends paging, while a page of 5 or
                // more lets the next scroll load again.
                if (bean.result.data.size < 5) recordAdapter!!.loadMoreEnd() else recordAdapter!!.loadMoreComplete()
            } else {
                recordAdapter!!.loadMoreEnd()
                ToastUtils.toast(bean.msg!!)
                // Only a failed first page clears the list, so rows already shown from earlier
                // pages stay when a later page fails.
                if (page == 1) recordAdapter!!.setNewData(null)
            }
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            // A network error uses loadMoreFail, not loadMoreEnd, so paging is marked failed
            // rather than finished.
            recordAdapter!!.loadMoreFail()
        }
    }

    var ggView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                // For position 16 each page's rows are added in the reverse of the order the
                // server returned.
                if (position == 16){
                    Collections.reverse(bean.result)
                }
                ggAdapter!!.addAll(bean.result)
                if (bean.result.size < 5) ggAdapter!!.loadMoreEnd() else ggAdapter!!.loadMoreComplete()
            } else {
                ggAdapter!!.loadMoreEnd()
                ToastUtils.toast(bean.msg!!)
                if (page == 1) ggAdapter!!.setNewData(null)
            }
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            ggAdapter!!.loadMoreFail()
        }
    }

    var reView: BaseView<HomeCateBean> = object : BaseView<HomeCateBean> {
        override fun result(bean: HomeCateBean) {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                reAdapter!!.addAll(bean.result)
                // Same threshold as the other callbacks: more than 4 means at least 5 rows, so
                // paging continues.
                if (bean.result.size > 4) reAdapter!!.loadMoreComplete() else reAdapter!!.loadMoreEnd()
            } else {
                reAdapter!!.loadMoreEnd()
                ToastUtils.toast(bean.msg!!)
                if (page == 1) reAdapter!!.setNewData(null)
            }
        }

        override fun error() {
            findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            reAdapter!!.loadMoreFail()
        }
    }
    companion object {
        /**
         * Intent extra key for the position. It is also the prefix of the order id key below.
         */
        val POSITION: String = "RecyActivity"
        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, RecyActivity::class.java)
            intent.putExtra(POSITION, position)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openMain(context: Context, position: Int, orderId: String) {
            val intent = Intent(context, RecyActivity::class.java)
            intent.putExtra(POSITION, position)
            // Stored under the key "RecyActivity4".
            intent.putExtra(POSITION + "4", orderId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recy)
        position = intent.getIntExtra(POSITION, 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // Must be assigned before shuaxin at the end of onCreate, and before any load-more,
        // because both dereference cPresenter with !!.
        cPresenter = CPresenter(this)

        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(3)
        findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull gesture restarts from page 1 through shuaxin, so it reloads instead of
                // appending.
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {

            }
        })
        findViewById<RecyclerView>(R.id.review).layoutManager = LinearLayoutManager(this)
        Logger.e("RecyActivity", "position == $position")
        // Each branch sets url before its init call. The init call assigns exactly the adapter
        // field that the matching shuaxin branch later dereferences.
        when (position) {
            7 -> { //我的收藏
                findViewById<TextView>(R.id.tvTitle).text = "我的收藏"
                url = HttpAPI.COLLECTLISTS
                findViewById<TextView>(R.id.right_txt).text = "清空"
                initLove()

            }
            8 -> { //提现记录
                findViewById<TextView>(R.id.tvTitle).text = "提现记录"
                url = HttpAPI.WITHDRAWLOG
                initKit()
            }
            16 -> { //热门
                findViewById<TextView>(R.id.tvTitle).text = "${resources.getString(R.string.app_name)}热门"
                // The url is built by appending fixed path segments to HttpAPI.GETPIC.
                url = HttpAPI.GETPIC + "/id/" + "17" + "/type/time"
                initHot()
            }
            17 -> {
                findViewById<TextView>(R.id.tvTitle).text = "官方公告"
                url = HttpAPI.NOTICE_INDEX
                initHot2()
            }
            18 -> { //充值记录
                findViewById<TextView>(R.id.tvTitle).text = "充值记录"
                // Only position 18 makes the yue_kit layout visible.
                findViewById<LinearLayout>(R.id.yue_kit).visibility = View.VISIBLE
                url = HttpAPI.RECHARGE_LIST
                initRecharge()
            }
            19 -> { //余额提现记录
                findViewById<TextView>(R.id.tvTitle).text = "余额提现记录"
                url = HttpAPI.TIXIAN_LIST
                initYueKit()
            }
            20 -> { //每日抢单最高匹配金额明细
                findViewById<TextView>(R.id.tvTitle).text = "每日抢单最高匹配金额明细"
                url = HttpAPI.MATCHINGAMOUNTLOG
                initMatchingLog()
            }
            22 -> { //LQ 明细
                findViewById<TextView>(R.id.tvTitle).text = "LQ明细"
                url = HttpAPI.SCORE_LIST
                initLQ()
            }
        }
        // Runs last, after the branch above has created the adapter that shuaxin needs for this
        // position.
        shuaxin()
    }

    private fun initKit() {
        // Each load-more increments page before requesting, so the first scroll after page 1 asks
        // for page 2.
        dataAdapter = Adapter2.getKitList()
        dataAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getWithdraw(url, page, kitView)
        })
        findViewById<RecyclerView>(R.id.review).adapter = dataAdapter
    }

    private fun initRecharge() {
        reAdapter = Adapter2.getRechargeList()
        reAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, reView)
        })
        findViewById<RecyclerView>(R.id.review).adapter = reAdapter
    }
    private fun initYueKit() {
        reAdapter = Adapter2.getYueList()
        reAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, reView)
        })
        findViewById<RecyclerView>(R.id.review).adapter = reAdapter
    }

    private fun initMatchingLog() {
        reAdapter = Adapter2.initMatchingLog()
        reAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, reView)
        })
        findViewById<RecyclerView>(R.id.review).adapter = reAdapter
    }

    private fun initHot() {
        ggAdapter = Adapter2.getHotData()
        findViewById<RecyclerView>(R.id.review).adapter = ggAdapter
        ggAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, ggView)
        })
    }

    private fun initHot2() {
        ggAdapter = Adapter2.getHotData2()
        findViewById<RecyclerView>(R.id.review).adapter = ggAdapter
        ggAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, ggView)
        })
    }
    private fun initLQ() {
        ggAdapter = Adapter2.getLQ()
        findViewById<RecyclerView>(R.id.review).adapter = ggAdapter
        ggAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList16(url, page, ggView)
        })
    }

    private fun shuaxin() {
        // Reset before any request. The callbacks test page == 1 to decide whether a failed
        // response should clear the list.
        page = 1
        // Positions 16, 17 and 22 share ggAdapter and ggView, and positions 18, 19 and 20 share
        // reAdapter and reView. A new position needs a matching case here and in onCreate.
        when (position) {
            // Position 2 sends no request here.
            2 -> {}
            // setNull is called on the adapter before page 1 is requested, so the new rows are not
            // appended after old ones.
            8 -> { dataAdapter!!.setNull(); cPresenter!!.getWithdraw(url, page, kitView) }
            16,17 -> {
                ggAdapter!!.setNull()
                cPresenter!!.getRecordList16(url, page, ggView)
            }
            18,19 ,20-> {
                reAdapter!!.setNull()
                cPresenter!!.getRecordList16(url, page, reView)
            }
            22 -> {
                ggAdapter!!.setNull()
                cPresenter!!.getRecordList16(url, page, ggView)
            }
            else -> {
                // Covers position 7 and every position not matched above. It relies on
                // recordAdapter, which only initLove creates.
                recordAdapter!!.setNull()
                cPresenter!!.getRecordList(url, page, recordView)
            }
        }
    }
    private fun initLove() {
        // The delete callback ignores the row position and passes only the bean on to saveLove.
        recordAdapter = Adapter2.getRecyLove(this, object : Adapter2.DelDateListener {
            override fun delLove(bean: GoodsListBean.ResultBean, position: Int) {
                saveLove(bean)
            }
        })
        findViewById<RecyclerView>(R.id.review).adapter = recordAdapter
        recordAdapter!!.setOnLoadMoreListener({ page++
            cPresenter!!.getRecordList(url, page, recordView)
        })
    }
    private fun saveLove(goods: GoodsListBean.ResultBean) {
        val item_id = goods.item_id
        // Both goods_type and item_id are required; the !! operators throw if either is null.
        val goods_type = goods.goods_type!!
        cPresenter!!.getLove(item_id!!, goods_type, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                ToastUtils.toast(bean.msg)
                // The row is removed from the adapter only when the response code is 400. Any
                // other code just shows the message.
                if (bean.code == 400) recordAdapter!!.remove(goods)
            }

            // A failed request is ignored: no toast appears and the row stays in the list.
            override fun error() {}
        })
    }
}
