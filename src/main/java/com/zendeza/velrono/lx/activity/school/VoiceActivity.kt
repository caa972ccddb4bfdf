/*
 * Plays audio tutorials from the companion list through StarrySky. The list is copied when the
 * activity object is built, and the item at the intent's position plays once the screen is set up.
 * Each row tap comes back to play(), which pauses or resumes the current track, starts new ones,
 * hands other types to Adapter2.onSchoolItem, and redraws the rows. Leaving the screen stops
 * playback.
 */
package com.zendeza.velrono.lx.activity.school

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.zendeza.velrono.lx.http.CPresenter
import com.lzx.starrysky.StarrySky
import com.callemex.ccy.retail.base.BaseView

/**
 * Audio tutorials: the list it was opened with, the chosen one playing; a row's button plays,
 * pauses or resumes it.
 */
class VoiceActivity : BaseActivity() {
    /**
     * Initialized at construction, before onCreate, so the companion list must already be filled
     * when openMain runs.
     */
    val songs = ArrayList(list)
    val adapter = Adapter2.getSongList(songs, object : Adapter2.OnItemClickListenre {
        override fun onClickListener(position: Int) {
            play(position)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        cPresenter = CPresenter(this)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "音频教程"
        val review = findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(this)
        review.adapter = adapter
        play(intent.getIntExtra(POSITION, 0))
    }

    fun play(position: Int) {
        val item = songs[position]
        // Items whose type is not "yinpin" are not played here. They go to Adapter2.onSchoolItem
        // and return before the rows are redrawn.
        if (item.type != "yinpin") {
            Adapter2.onSchoolItem(this, songs, position)
            return
        }
        val sky = StarrySky.with()
        // The item id identifies the track. Tapping the playing track pauses it, and tapping it
        // again resumes it. Any other item starts fresh and is reported.
        if (sky.isCurrMusicIsPlaying(item.id!!)) sky.pauseMusic()
        else if (sky.isCurrMusicIsPaused(item.id!!)) sky.restoreMusic()
        else {
            sky.playMusicByUrl(item.id, item.h5)
            // counts the listen
            cPresenter!!.getSchoolZan(item.type!!, item.id!!, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {}
                override fun error() {}
            })
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Stopping here keeps playback from outliving the screen.
        StarrySky.with().stopMusic()
        super.onDestroy()
    }

    companion object {
        val POSITION = "VoiceActivity"
        val list: MutableList<SchoolHomeBean.ResultBean.ArchivesBean> = ArrayList()

        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, VoiceActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
