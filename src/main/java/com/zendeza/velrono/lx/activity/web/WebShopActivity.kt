/*
 * Shows a titled WebView page whose title and address come from two intent extras, POSITION and
 * POSITION + "1", written by open. The address passes through address before loading, and
 * subclasses override address to change it. Links that start with http stay in the WebView, and
 * any other scheme is sent to another app as an ACTION_VIEW intent. Back walks the WebView history
 * before it closes the screen.
 */
package com.zendeza.velrono.lx.activity.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_shop.*

/**
 * A web page with a title (shop pages, notices). Links other than http(s) go to the app that
 * handles them.
 */
open class WebShopActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_shop)
        ivBack.setOnClickListener { finish() }
        tvTitle.text = intent.getStringExtra(POSITION)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A prefix test, so both http and https stay in the page, while a tel: link goes
                // out.
                if (url.startsWith("http")) return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
                // True tells the WebView not to load the link itself, even when no app took it.
                return true
            }
        }
        webView.loadUrl(address(intent.getStringExtra(POSITION + "1") ?: ""))
    }

    open fun address(url: String): String = url

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        var POSITION: String = "WebShopActivity"
            private set

        fun openMain(context: Context, title: String, url: String?) {
            open(context, WebShopActivity::class.java, title, url)
        }

        fun open(context: Context, page: Class<*>, title: String, url: String?) {
            val intent = Intent(context, page)
            intent.putExtra(POSITION, title)
            intent.putExtra(POSITION + "1", url)
            // NEW_TASK lets callers start the page from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
