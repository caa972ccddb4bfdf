/*
 * Shows a paged list of goods records in one of two modes chosen by the int extra: footprints when
 * it is 1, favourites otherwise, each with its own list and delete addresses. Pages come from
 * getRecordList into listView, which appends rows and ends paging on a short page. Deleting goes
 * through confirm, which asks in a SelfDialog, then through del, which posts the comma-joined item
 * ids. del runs its callback only on code 200, so rows leave the screen only after the server has
 * agreed.
 */
package com.zendeza.velrono.lx.activity.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.RecordBean
import com.zendeza.velrono.lx.dialog.SelfDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * Footprints (extra "LoveActivity" = 1) or favourites: the paged list, removal of a row (long
 * press) and of every loaded row ("清空").
 */
class LoveActivity : BaseActivity() {
    /**
     * The list and delete addresses; onCreate swaps both to the footprint ones before any request,
     * so the first load already uses the chosen mode.
     */
    var url = HttpAPI.COLLECTLISTS
    var delUrl = HttpAPI.COLLECT_DEL
    var adapter: BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love)
        cPresenter = CPresenter(this)
        val footer = intent.getIntExtra("LoveActivity", 0) == 1
        if (footer) {
            url = HttpAPI.FOOTERLISTS
            delUrl = HttpAPI.FOOTER_DEL
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = if (footer) "足迹" else "我的收藏"
        findViewById<TextView>(R.id.right_txt).setOnClickListener {
            // Joins the item id of every loaded row, e.g. rows 12, 15 and 20 give "12,15,20"; rows
            // not yet paged in are left out, and an empty list gives "" so no dialog appears.
            val ids = adapter!!.data.joinToString(",") { it.item_id!! }
            if (ids != "") confirm("确定清空全部记录？") { del(ids) { adapter!!.setNull() } }
        }
        adapter = Adapter2.getRecyLove(this, object : Adapter2.DelDateListener {
            override fun delLove(bean: GoodsListBean.ResultBean, position: Int) {
                confirm("确定删除这条记录？") { del(bean.item_id!!) { adapter!!.remove(bean) } }
            }
        })
        // Each load-more raises page before asking, so page always names the last page requested.
        adapter!!.setOnLoadMoreListener {
            page++
            cPresenter!!.getRecordList(url, page, listView)
        }
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        review.adapter = adapter
        page = 1
        cPresenter!!.getRecordList(url, page, listView)
    }

    var listView: BaseView<RecordBean> = object : BaseView<RecordBean> {
        override fun result(bean: RecordBean) {
            if (bean.code == 200) {
                adapter!!.addAll(bean.result.data)
                // A page with fewer than 5 rows is taken as the last: 3 rows ends paging, while 5
                // or more lets the next scroll ask for page + 1.
                if (bean.result.data.size < 5) adapter!!.loadMoreEnd() else adapter!!.loadMoreComplete()
            } else {
                // Any code other than 200 stops further paging and shows the server's message.
                adapter!!.loadMoreEnd()
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
            // A failed request marks load-more as failed rather than ended, so paging is not
            // closed off.
            adapter!!.loadMoreFail()
        }
    }

    private fun confirm(title: String, yes: () -> Unit) {
        val dialog = SelfDialog(this)
        dialog.setTitle(title)
        dialog.setNoOnclickListener { dialog.dismiss() }
        dialog.setYesOnclickListener {
            dialog.dismiss()
            yes()
        }
        dialog.show()
    }

    /**
     * Removes the rows with these item ids (comma separated) on the server, then [done] here.
     */
    private fun del(ids: String, done: () -> Unit) {
        cPresenter!!.delAllLove(delUrl, ids, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                ToastUtils.toast(bean.msg)
                if (bean.code == 200) done()
            }

            override fun error() {}
        })
    }
}
