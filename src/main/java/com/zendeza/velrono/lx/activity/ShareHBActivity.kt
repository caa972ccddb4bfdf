/*
 * Loads the posters returned by getAdImage("14") into a ViewPager through HorizontalPagerAdapter.
 * On share, it renders the poster on screen to a bitmap, saves it to the media store and sends it
 * with text built from MainToken's invitation code and share link. Each share tap also reports to
 * the server, and the answer is ignored.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.HorizontalPagerAdapter
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * Invitation posters, each with the QR code of the user's share link; the poster shown is shared
 * as an image with the link.
 */
class ShareHBActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_hb)
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "邀请好友"
        cPresenter!!.getAdImage("14", object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (bean.code == 200) {
                    findViewById<ViewPager>(R.id.viewPager).adapter = HorizontalPagerAdapter(this@ShareHBActivity, bean.result)
                } else {
                    ToastUtils.toast(bean.msg)
                }
            }

            override fun error() {}
        })
        findViewById<Button>(R.id.share).setOnClickListener {
            // The invitation code appears twice: once after the label, and once appended to the
            // sharefriends link.
            share("邀请码：" + MainToken.invitation + " " + MainToken.sharefriends + MainToken.invitation)
            // Tells the server that the app was shared.
            cPresenter!!.shareApp("1", object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {}

                override fun error() {}
            })
        }
    }

    private fun share(text: String) {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // The page on screen is the child laid out where the pager is scrolled to.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX } ?: return
        val poster = page.findViewById<android.view.View>(R.id.rlBG)
        // The bitmap takes the poster view's laid-out size. draw() paints the poster's current
        // content into it, including the QR code.
        val bitmap = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
        poster.draw(Canvas(bitmap))
        // insertImage returns the new content URI as a string, or null when saving fails. In that
        // case only the text is attached.
        val uri = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "poster", text)
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_TEXT, text)
        if (uri != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
        startActivity(Intent.createChooser(intent, "分享海报"))
    }
}
