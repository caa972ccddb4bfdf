/*
 * Reuses SouActivity's search bar on the same layout, then lists results in one of two adapters
 * chosen once by option. Option 0 uses orderAdapter; any other value uses fansAdapter, and the
 * unused adapter stays null. A search stores the keyword in the send history, hides the history,
 * resets paging and calls load(). Each load-more request increments page and calls load() again
 * with the same key.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * Search of the user's own records with the send history: option 0 searches the orders of
 * order_type (OrderActivity), any other option the fans (Team2Activity, option 2). Results are
 * listed here, paged.
 */
class SouSendActivity : BaseActivity() {

    companion object {
        val POSITION = "SouSendActivity"

        fun openMain(context: Context, option: Int) {
            openMain(context, option, "")
        }

        fun openMain(context: Context, option: Int, order_type: String) {
            val intent = Intent(context, SouSendActivity::class.java)
            intent.putExtra(POSITION, option)
            // order_type travels under POSITION + "1", which is "SouSendActivity1". The
            // two-argument openMain sends it empty.
            intent.putExtra(POSITION + "1", order_type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var option = 0
    var order_type = ""
    /**
     * The last searched keyword, reused by every later page of the same search.
     */
    var key = ""
    var hisAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var orderAdapter: BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>? = null
    var fansAdapter: BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sou)
        cPresenter = CPresenter(this)
        option = intent.getIntExtra(POSITION, 0)
        order_type = intent.getStringExtra(POSITION + "1") ?: ""
        hisAdapter = SouActivity.searchBar(this, if (option == 0) "搜索订单号/商品名称" else "搜索粉丝手机号/昵称", { MainToken.sendHistoryColse() }) { sou(it) }
        // Filled once from a copy of the send history; it is not refreshed on resume.
        hisAdapter!!.setNewData(ArrayList(MainToken.historySend))

        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        // Only the adapter matching option is created, so load() and the load-more listeners can
        // assert it non-null.
        if (option == 0) {
            orderAdapter = Adapter2.getFanOrder(this)
            orderAdapter!!.setOnLoadMoreListener { page++; load() }
            list.adapter = orderAdapter
        } else {
            fansAdapter = Adapter2.getFansList(this, cPresenter!!)
            fansAdapter!!.setOnLoadMoreListener { page++; load() }
            list.adapter = fansAdapter
        }
    }

    private fun sou(key: String) {
        if (key == "") {
            ToastUtils.toast("请输入搜索内容")
            return
        }
        this.key = key
        MainToken.addSendHistory(key)
        findViewById<View>(R.id.his).visibility = View.GONE
        findViewById<View>(R.id.list).visibility = View.VISIBLE
        page = 1
        // ?. is needed because one of the two adapters is null. Clearing before load() keeps
        // earlier results from mixing with the new search.
        orderAdapter?.setNull()
        fansAdapter?.setNull()
        load()
    }

    private fun load() {
        val map = HashMap<String, String>()
        map["keyword"] = key
        map["page"] = page.toString()
        if (option == 0) {
            map["goods_type"] = order_type
            cPresenter!!.getOrderList(map, object : BaseView<TaoOrderBean> {
                override fun result(bean: TaoOrderBean) {
                    if (bean.code == 200) {
                        orderAdapter!!.addAll(bean.result)
                        // A page of fewer than 5 rows ends loading. For example, 3 rows calls
                        // loadMoreEnd, while 5 rows calls loadMoreComplete so scrolling can
                        // request the next page. A non-200 answer also ends loading.
                        if (bean.result.size < 5) orderAdapter!!.loadMoreEnd() else orderAdapter!!.loadMoreComplete()
                    } else {
                        orderAdapter!!.loadMoreEnd()
                    }
                }

                // A network failure marks load-more as failed instead of ending it.
                override fun error() {
                    orderAdapter!!.loadMoreFail()
                }
            })
        } else {
            // The fans search sends no goods_type. Its rows come from bean.result.data, under the
            // same 5-row rule.
            cPresenter!!.getFansList(map, object : BaseView<FansListBean> {
                override fun result(bean: FansListBean) {
                    if (bean.code == 200) {
                        fansAdapter!!.addAll(bean.result.data)
                        if (bean.result.data.size < 5) fansAdapter!!.loadMoreEnd() else fansAdapter!!.loadMoreComplete()
                    } else {
                        fansAdapter!!.loadMoreEnd()
                    }
                }

                override fun error() {
                    fansAdapter!!.loadMoreFail()
                }
            })
        }
    }
}
