/*
 * Shows a web page with a title and back button, using a PaxWebChromeClient that is given the
 * presenter's loading dialog and receives this activity's results. openMain puts the title and
 * address under keys built from its own private POSITION, and initData reads them back before
 * initWebView configures the WebView and loads the address. A camera and storage permission check
 * requests all three permissions together, and the result handler toasts for each one refused.
 */
package com.zendeza.velrono.lx.activity.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.IMBaseActivity
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.PaxWebChromeClient
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Logger
import kotlinx.android.synthetic.main.activity_web_kf.*

class WebKFActivity : IMBaseActivity() {
    // Set from the launch extras in initData and read in initWebView, so initData must run first.
    private var url: String? = null
    var cPresenter: CPresenter? = null
    private var chromeClient: PaxWebChromeClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_kf)
        cPresenter = CPresenter(this)
        initData()
    }

    fun initData() {
        name.text = intent.getStringExtra(POSITION)
        url = intent.getStringExtra(
            POSITION + "1"
        )
        back.setOnClickListener {
            finish()
        }
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Relies on onCreate having built cPresenter before initData; the !! would throw
        // otherwise.
        chromeClient = PaxWebChromeClient(this, cPresenter!!.mLoadingDialog)
        // openMain never sets "supportZoom", so screens opened through it get the default false
        // and zoom stays off.
        val zoom = intent.getBooleanExtra("supportZoom", false)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.defaultTextEncodingName = "utf-8" //设置字符编码
        webView.settings.setSupportZoom(zoom)
        webView.settings.builtInZoomControls = zoom
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.setGeolocationEnabled(true)
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.webChromeClient = chromeClient //支持js对话框、地理定位等

        // If the address extra is missing, url!! throws here before loadUrl is reached.
        Logger.e("ggggggggggggg"," url== ${url!!}")
        webView.loadUrl(url)
    }

    // Results go to the chrome client first, only once it has been created, and then to the base
    // class.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (chromeClient != null) {
            chromeClient!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Before Marshmallow permissions are granted at install, so it returns true; from Marshmallow
    // on, the first missing permission triggers one request for all three with code 200 and
    // returns false, leaving the outcome to onRequestPermissionsResult.
    private fun checkPermissionCamera(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val PERMISSIONS_STORAGE = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            for (permission in PERMISSIONS_STORAGE) {
                if (ContextCompat.checkSelfPermission(this@WebKFActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,200)
                    return false
                }
            }
            return true
        }
        return true
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (requestCode) {
                200 -> {
                    // Walks the results in step with permissions; each refused one shows the
                    // toast, so two refusals show it twice.
                    for (i in permissions.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                           ToastUtils.toast("请在设置中打开摄像头和存储权限")
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Keys become "WebActivity" and "WebActivity1", unlike the other web screens, so only this
         * class's openMain writes extras this screen reads.
         */
        private var POSITION: String = "WebActivity"

        fun openMain(context: Context, title: String, url: String) {
            val intent = Intent(
                context,
                WebKFActivity::class.java
            )
            intent.putExtra(
                POSITION,
                title
            )
            intent.putExtra(
                POSITION + "1",
                url
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
