/*
 * Shows a web page in the app with a title bar and back button, taking both from launch extras.
 * openMain stores the title under POSITION and the address under POSITION plus "1", and onCreate
 * reads them back with the same keys before passing the address to initWeb. initWeb configures the
 * WebView and installs a chrome client that drives the presenter's loading dialog from page
 * progress, so cPresenter must be set before any page loads.
 */
package com.zendeza.velrono.lx.activity.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccyui.utli.Logger
import kotlinx.android.synthetic.main.activity_web_shop.*

class WebActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_shop)
        // Built before initWeb because the progress callback reads cPresenter with !! and would
        // throw if it were still null.
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener { finish() }
        // Reads the key "WebShopActivity1", matching what openMain writes for the address.
        val url = intent.getStringExtra(
            POSITION + "1"
        )
        val title = intent.getStringExtra(
            POSITION
        )
        tvTitle.text = title
        initWeb(url)
        Logger.e("bbbbbbbbbb", "sssss== $url")
    }

    fun initWeb(url: String) {
        webView.webViewClient = WebViewClient()
        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        webView.webChromeClient = webChromeClient
        // Mixed content mode exists only from Lollipop on; with NEVER_ALLOW a secure page will not
        // load plain HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.settings.domStorageEnabled = true
        webView.settings.blockNetworkImage = false
        // 支持网络
        webView.settings.blockNetworkLoads = false
        webView.settings.databaseEnabled = true
        webView.settings.setAppCacheEnabled(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webView.settings.allowFileAccess = false // 启用或禁止WebView访问文件数据
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.setAppCacheEnabled(true) // 启用或禁用缓存
        webView.settings.saveFormData = false // 是否保存表单数据
        webView.settings.setSupportZoom(true) //是否可以缩放
        webView.settings.builtInZoomControls = true //设置内置的缩放控件
        webView.settings.displayZoomControls = false //是否显示缩放按钮
        // Shows the dialog while progress is under 70 and it is not already up, and dismisses it
        // at 100; for example 10 shows it, 85 leaves it as is, 100 hides it.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress < 70 && !cPresenter!!.mLoadingDialog.isShowing) {
                    cPresenter!!.mLoadingDialog.show()
                }
                if (newProgress == 100) {
                    // Any exception from dismiss is swallowed, so a dialog that can no longer be
                    // dismissed does not crash the page.
                    try {
                        cPresenter!!.mLoadingDialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        webView.loadUrl(url)
    }


    companion object {
        /**
         * The setter is private, so other classes can read the key but not change it; onCreate and
         * openMain both depend on this one value.
         */
        var POSITION: String = "WebShopActivity"
            private set

        fun openMain(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(POSITION, title)
            intent.putExtra(
                POSITION + "1",
                url
            )
            // Required when context is not an Activity, since Android needs a new-task flag to
            // start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
