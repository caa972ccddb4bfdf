package com.zendeza.velrono.lx.activity.web

import android.content.Context

import com.zendeza.velrono.lx.utli.MainToken

/**
 * A web page of the app's server that needs the user: the token is added to the address.
 */
class WebTokenActivity : WebShopActivity() {

    override fun address(url: String): String = url + (if (url.contains("?")) "&" else "?") + "token=" + MainToken.token

    companion object {
        fun openMain(context: Context, title: String, url: String?) {
            open(context, WebTokenActivity::class.java, title, url)
        }
    }
}
