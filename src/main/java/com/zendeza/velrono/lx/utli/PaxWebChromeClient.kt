/*
 * File choosing spans two calls. onShowFileChooser keeps the page's callback and starts the
 * chooser under FILE_CHOOSER; the activity's forwarded onActivityResult then answers that callback
 * and clears it.
 */
package com.zendeza.velrono.lx.utli

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows the loading dialog until a page is loaded, grants geolocation to the page and lets it pick
 * files; the activity passes its onActivityResult on.
 */
class PaxWebChromeClient(private val activity: Activity, private val loadingDialog: Dialog) : WebChromeClient() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // show is called only when the dialog isn't already showing; progress 100 dismisses it.
        if (newProgress < 100) {
            if (!loadingDialog.isShowing) loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // Allows the origin without retaining the grant.
        callback.invoke(origin, true, false)
    }

    override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
        // A still-pending chooser is answered with null before the new callback replaces it, so no
        // callback is left unanswered.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER)
        // true tells WebView the callback will be answered.
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER) return
        filePathCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }

    companion object {
        private const val FILE_CHOOSER = 300
    }
}
