/*
 * Lists the shops of the category passed by openMain, using NearbyFragment's shop adapter and
 * loader. The first page loads in onCreate. Each load-more request increments page and loads again
 * with the same category parameters.
 */
package com.zendeza.velrono.lx.activity.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.fragment.NearbyFragment
import com.zendeza.velrono.lx.http.CPresenter

/**
 * The shops of one shop category, page by page.
 */
class StoreCateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        cPresenter = CPresenter(this)
        // POSITION + 1 concatenates to "StoreCateActivity1", the key openMain uses for the
        // category name.
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(POSITION + 1)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val adapter = NearbyFragment.getShopAdapter()
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        review.adapter = adapter
        // The category id extra is asserted non-null, so this screen must be opened with one. The
        // same map is reused for every page.
        val params = hashMapOf("category_id" to intent.getStringExtra(POSITION)!!)
        adapter.setOnLoadMoreListener {
            page++
            NearbyFragment.loadShops(cPresenter!!, params, page, adapter)
        }
        // The first request uses page as the base class left it.
        NearbyFragment.loadShops(cPresenter!!, params, page, adapter)
    }

    companion object {
        val POSITION = "StoreCateActivity"

        fun openMain(context: Context, bean: HomeCateBean.ResultBean) {
            val intent = Intent(context, StoreCateActivity::class.java)
            intent.putExtra(POSITION, bean.id)
            intent.putExtra(POSITION + 1, bean.name)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
