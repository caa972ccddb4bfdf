/*
 * Shows the user's share value: a level icon, the current and next-grade totals, a progress bar
 * with a matching width indicator, and a paged share log list. onCreate creates the presenter
 * first, then requests the summary through getTaskShare and the first log page through
 * getShareLog. recyView adds each page to the adapter and tells it whether to offer another load.
 * The page counter only grows, by one for each load-more request.
 */
package com.zendeza.velrono.lx.activity.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.utli.Logger

class TaskShareActivity : BaseActivity() {
    /**
     * Nullable because it is created in onCreate; every callback dereferences it with !!, so it
     * must be set before the first log response arrives.
     */
    var adapter: BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>? = null
    // Level icons, indexed by the share level
    var imgList = arrayListOf(
        R.mipmap.sharevaluepage_sharevalue_icon0,
        R.mipmap.sharevaluepage_sharevalue_icon1,
        R.mipmap.sharevaluepage_sharevalue_icon2,
        R.mipmap.sharevaluepage_sharevalue_icon3,
        R.mipmap.sharevaluepage_sharevalue_icon4,
        R.mipmap.sharevaluepage_sharevalue_icon5
    )
    /**
     * Shared callback for every log page: on code 200 the rows are appended, and only a page of
     * more than two rows keeps load-more open, so a page of 2 rows ends it; any other code or an
     * error also ends loading.
     */
    var recyView: BaseView<FansListBean> = object : BaseView<FansListBean> {
        override fun result(bean: FansListBean) {
            if (bean.code == 200) {
                adapter!!.addAll(bean.result.data)
                if (bean.result.data.size > 2) {
                    adapter!!.loadMoreComplete()
                } else {
                    adapter!!.loadMoreEnd()
                }
            } else {
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_share);
        // Created before any request below, since each call dereferences cPresenter with !!.
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The go button closes the screen too, the same as the back arrow.
        findViewById<TextView>(R.id.go).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tvTitle).setText("分享值")
        findViewById<TextView>(R.id.right_txt).setVisibility(View.GONE)
        findViewById<TextView>(R.id.right_txt).setText("规则")
        var lp = findViewById<LinearLayout>(R.id.linear).getLayoutParams();
        // Changed in onCreate, before the first layout pass, so the new width applies without
        // requestLayout; with App.width at 1080 the container gets 972.
        lp.width = (App.width * 0.90).toInt()
        findViewById<TextView>(R.id.right_txt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebActivity.openMain(this@TaskShareActivity,"分享值", HttpAPI.FENXIANG)
            }
        })

        // The level is used directly as an index into imgList, so only levels 0 to 5 have an icon.
        findViewById<ImageView>(R.id.image).setImageResource(imgList.get(MainToken.shareBean.level))
        cPresenter!!.getTaskShare(object : BaseView<EarBean> {
            override fun result(bean: EarBean) {
                // UI updates from this callback are posted through runOnUiThread.
                runOnUiThread {
                    findViewById<TextView>(R.id.tv_num).setText("${bean.result.currentShare}")
                    findViewById<TextView>(R.id.tv_max).setText("${bean.result.nextShareGrade.share}")
                    // Points still needed are the next grade's share minus the current share; for
                    // example, 300 minus 120 gives 180.
                    findViewById<TextView>(R.id.mx).setText("再获得${bean.result.nextShareGrade.share - bean.result.currentShare}积分升级成为${bean.result.nextShareGrade.name}")
                    setProgressBar(((bean.result.currentShare / bean.result.nextShareGrade.share) * 100).toInt())
                }
            }

            override fun error() {

            }
        })
        // Assigned before getShareLog, so recyView finds it when the first page arrives.
        adapter = Adapter2.getShareList()
        findViewById<RecyclerView>(R.id.review).setAdapter(adapter)
        cPresenter!!.getShareLog(page, recyView)
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // page is raised before the request, so each load-more asks for the page after the
                // last one fetched.
                page++
                cPresenter!!.getShareLog(page, recyView)
            }
        })
    }

    // Sets the progress and sizes view_w to the matching share of the bar's width
    fun setProgressBar(percent: Int) {
        findViewById<ProgressBar>(R.id.progressBar).progress = percent
        // A 600px bar at 40 percent gives view_w a width of 240px.
        var width = findViewById<ProgressBar>(R.id.progressBar).measuredWidth.toDouble()*  (percent / 100.0)
        Logger.e("ssssss", "num1 == "+width)
        findViewById<TextView>(R.id.view_w).getLayoutParams().width=width.toInt()
        // Needed so the new width takes effect; the measuredWidth logged next still holds the
        // value from the previous measure pass.
        findViewById<TextView> (R.id.view_w).requestLayout()
        Logger.e("ssssss", "view_w == "+ findViewById<TextView> (R.id.view_w).measuredWidth)

    }
}
