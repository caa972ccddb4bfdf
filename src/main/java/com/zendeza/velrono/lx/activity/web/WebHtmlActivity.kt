/*
 * Opens a string in a WebView and lets the Alipay SDK take over payment links the page navigates
 * to. openMain stores the title and the string under the same key values WebActivity uses, and
 * onCreate reads them back. The string passed as html goes to loadUrl, so it is loaded as an
 * address, not as markup.
 */
package com.zendeza.velrono.lx.activity.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccyui.utli.Logger
import kotlinx.android.synthetic.main.activity_web_shop.*

class WebHtmlActivity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_shop)
        cPresenter = CPresenter(this)
        ivBack.setOnClickListener { finish() }
        val url = intent.getStringExtra(
            POSITION + "1"
        )
        val title = intent.getStringExtra(
            POSITION
        )
        tvTitle.text = title

        // Returns false in every case, so the WebView goes on loading each request itself.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Logger.e("WebHtmlActivity","view!!.url == ${view!!.url}")
                // Alipay links are handed to the Alipay SDK with the link being loaded
                if (request!!.url.toString().startsWith("alipays://")) {
                    val payTask = PayTask(this@WebHtmlActivity)
                    // The returned flag tells whether the SDK took the link; the callback carries
                    // the address to show after payment.
                    val isIntercepted = payTask.payInterceptorWithUrl(request.url.toString(), true, object : H5PayCallback {
                        override fun onPayResult(result: H5PayResultModel?) {
                            val returnUrl = result!!.returnUrl
                            if (!TextUtils.isEmpty(returnUrl)) {
                                // The callback is not assumed to arrive on the main thread, so
                                // loading the return address is posted there, as WebView calls
                                // must run on the UI thread.
                                this@WebHtmlActivity.runOnUiThread(
                                    object :Runnable{
                                        override fun run() {
                                            view.loadUrl(returnUrl);
                                        }
                                    }
                                )
                            }
                        }})
                    // When the SDK does not take the link, the WebView is sent back to the address
                    // the activity was opened with.
                    if (!isIntercepted) {
                        view.loadUrl(url)
                    }
                }
                return false
            }
        }

        webView.loadUrl(url);
    }


    companion object {
        /**
         * Same key value as WebActivity, so extras written for one can be read by the other.
         */
        var POSITION: String = "WebShopActivity"
            private set

        fun openMain(context: Context, title: String, html: String) {
            val intent = Intent(context, WebHtmlActivity::class.java)
            intent.putExtra(POSITION, title)
            intent.putExtra(
                POSITION + "1",
                html
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
