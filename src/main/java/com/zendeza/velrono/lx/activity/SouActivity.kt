/*
 * Sets up the search bar and history grid through searchBar, which both this screen and
 * SouSendActivity use, each passing in its own clear and search actions. Here a search stores the
 * keyword in MainToken's history and opens GoodsListActivity on a keyword URL. The history is
 * reloaded on every resume, so keywords added before leaving show on return.
 */
package com.zendeza.velrono.lx.activity

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.utils.ToastUtils
import java.net.URLEncoder

/**
 * Goods search with its history; a search opens the goods list for the keyword.
 */
class SouActivity : BaseActivity() {
    companion object {
        /** The search bar and history grid of activity_sou: back, typed or tapped searches, clearing the history. */
        fun searchBar(activity: Activity, hint: String, clear: () -> Unit, sou: (String) -> Unit): BaseQuickAdapter<String, BaseViewHolder> {
            activity.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity.finish() }
            val et = activity.findViewById<EditText>(R.id.et)
            et.hint = hint
            activity.findViewById<TextView>(R.id.sou).setOnClickListener { sou(et.text.toString().trim()) }
            // Returning true only for the search action consumes it; other actions keep their
            // default handling.
            et.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) sou(et.text.toString().trim())
                actionId == EditorInfo.IME_ACTION_SEARCH
            }
            val hisAdapter = Adapter2.getHis(object : Adapter2.TextOnClick {
                override fun text(str: String) {
                    // A tapped history entry is put into the field before searching, so the bar
                    // shows what is being searched.
                    et.setText(str)
                    sou(str)
                }
            })
            activity.findViewById<ImageView>(R.id.del).setOnClickListener {
                // Stored history is cleared through the caller's callback first, then the grid is
                // emptied.
                clear()
                hisAdapter.setNull()
            }
            val review = activity.findViewById<RecyclerView>(R.id.review)
            review.layoutManager = GridLayoutManager(activity, 3)
            review.adapter = hisAdapter
            return hisAdapter
        }
    }

    var hisAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sou)
        hisAdapter = searchBar(this, "搜索商品", { MainToken.historyColse() }) { sou(it) }
    }

    override fun onResume() {
        super.onResume()
        hisAdapter!!.setNewData(MainToken.history)
    }

    private fun sou(key: String) {
        // The bar passes trimmed text, so input made only of whitespace also lands here.
        if (key == "") {
            ToastUtils.toast("请输入搜索内容")
            return
        }
        MainToken.addHistory(key)
        // The key is URL-encoded before it is appended: "red shoes" becomes "red+shoes" after
        // "/keyword/".
        GoodsListActivity.openMain(this, 1, HttpAPI.HOST + HttpAPI.HOMEGOODS + "/keyword/" + URLEncoder.encode(key, "UTF-8"), key, "")
    }
}
