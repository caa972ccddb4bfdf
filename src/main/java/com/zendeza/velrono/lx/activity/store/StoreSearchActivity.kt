/*
 * Runs a shop search by keyword. Until a search is made, the screen shows the stored search words
 * in a four-column grid. sou is reached from the search button, a tapped history word or a word
 * passed in the starting intent. It saves the word to history, hides the history block and loads
 * page 1 of shops through NearbyFragment.loadShops. Later pages come from the shop adapter's
 * load-more callback, which reuses the word kept in keyword and the page counter inherited from
 * BaseActivity, so paging always repeats the last searched word.
 */
package com.zendeza.velrono.lx.activity.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.NearbyFragment
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken

/**
 * Shop search: the stored search words until a search is made, then the shops found.
 */
class StoreSearchActivity : BaseActivity() {
    /**
     * The word of the last search; the load-more callback sends it again so later pages belong to
     * the same query as page 1.
     */
    var keyword = ""
    val adapter = NearbyFragment.getShopAdapter()
    val hisAdapter = Adapter2.getHis(object : Adapter2.TextOnClick {
        override fun text(str: String) {
            sou(str)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search)
        cPresenter = CPresenter(this)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        review.adapter = adapter
        adapter.setOnLoadMoreListener {
            page++
            NearbyFragment.loadShops(cPresenter!!, hashMapOf("keyword" to keyword), page, adapter)
        }
        val his = findViewById<RecyclerView>(R.id.his)
        his.layoutManager = GridLayoutManager(this, 4)
        his.adapter = hisAdapter
        // The history shown on open comes from MainToken; the delete button empties both the
        // stored list and the grid.
        hisAdapter.setNewData(MainToken.historyStore)
        findViewById<View>(R.id.del).setOnClickListener {
            MainToken.storeHistoryColse()
            hisAdapter.setNull()
        }
        findViewById<View>(R.id.sou).setOnClickListener { sou(findViewById<EditText>(R.id.et).text.toString().trim()) }
        // A word passed by openMain starts a search at once; a null or empty extra leaves the
        // history showing.
        val word = intent.getStringExtra(POSITION)
        if (!word.isNullOrEmpty()) sou(word)
    }

    fun sou(word: String) {
        findViewById<EditText>(R.id.et).setText(word)
        MainToken.addHistoryStore(word)
        findViewById<View>(R.id.hisAll).visibility = View.GONE
        keyword = word
        // A new word restarts the counter, so a search made after paging to page 3 asks for page 1
        // again.
        page = 1
        NearbyFragment.loadShops(cPresenter!!, hashMapOf("keyword" to word), page, adapter)
    }

    companion object {
        val POSITION = "StoreSearchActivity"

        fun openMain(context: Context, keyword: String?) {
            val intent = Intent(context, StoreSearchActivity::class.java)
            intent.putExtra(POSITION, keyword)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
