/*
 * Plays one video from the companion list, which must hold the items before openMain passes the
 * position to show. onCreate copies that list and plays the chosen item's h5 URL in a VideoView
 * with media controls. It reports the item through getSchoolZan and lists every copied item below
 * with Adapter2.getSchoolVideo.
 */
package com.zendeza.velrono.lx.activity.school

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView

/**
 * Plays a video tutorial, with the tutorials it came with listed below.
 */
class SchoolVideoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_video)
        cPresenter = CPresenter(this)
        // The copy keeps this screen's list fixed even if the shared companion list is refilled
        // later.
        val videos = ArrayList(list)
        // The position defaults to 0 without the extra and must index into the copied list, or
        // this lookup throws.
        val item = videos[intent.getIntExtra(POSITION, 0)]
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = item.biaoti
        val video = findViewById<VideoView>(R.id.video)
        video.setMediaController(MediaController(this))
        video.setVideoURI(Uri.parse(item.h5))
        video.start()
        // counts the view
        cPresenter!!.getSchoolZan(item.type!!, item.id!!, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {}
            override fun error() {}
        })
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        review.adapter = Adapter2.getSchoolVideo(videos)
    }

    companion object {
        val POSITION = "SchoolVideoActivity"
        /**
         * Shared by every instance of this screen; VoiceActivity keeps its own list of the same
         * type.
         */
        val list: MutableList<SchoolHomeBean.ResultBean.ArchivesBean> = ArrayList()

        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, SchoolVideoActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
