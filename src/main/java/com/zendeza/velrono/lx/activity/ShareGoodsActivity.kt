/*
 * Passes one goods detail as JSON in the intent and rebuilds it in onCreate. It then shows the
 * first small image and one block of text that both buttons use: copy puts the text on the
 * clipboard, and share sends it as plain text through the system chooser.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.GoodsDetBean
import com.callemex.ccyui.utli.StringUtils

/**
 * Share text of one goods item (title, prices, buy link) to copy or send.
 */
class ShareGoodsActivity : BaseActivity() {

    companion object {
        val POSITION = "ShareGoodsActivity"

        fun openMain(context: Context, detail: GoodsDetBean.ResultBean.DetailBean) {
            val intent = Intent(context, ShareGoodsActivity::class.java)
            // Serialized with Gson under POSITION so the object survives the intent. onCreate
            // reads it back with the same key and class.
            intent.putExtra(POSITION, Gson().toJson(detail))
            // NEW_TASK lets callers start this screen from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_goods)
        val detail = Gson().fromJson(intent.getStringExtra(POSITION), GoodsDetBean.ResultBean.DetailBean::class.java)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "分享商品"
        // Without images, index 0 is never read and the image view is left as laid out.
        if (!detail.small_images.isNullOrEmpty()) findViewById<SimpleDraweeView>(R.id.img).setImageURI(detail.small_images[0])
        // Example: price 99 and coupon_price 79 give the lines "原价：¥99" and "券后价：¥79" under the
        // title, followed by the link line.
        val text = detail.title + "\n原价：¥" + detail.price + "\n券后价：¥" + detail.coupon_price + "\n抢购链接：" + detail.url
        findViewById<TextView>(R.id.content).text = text
        findViewById<Button>(R.id.copy).setOnClickListener {
            StringUtils.setCopy(text, this)
            ToastUtils.toast("复制成功")
        }
        findViewById<Button>(R.id.share).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, "分享商品"))
        }
    }
}
