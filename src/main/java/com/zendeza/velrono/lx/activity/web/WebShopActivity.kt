package com.zendeza.velrono.lx.activity.web

import android.content.Context
import android.content.Intent
import android.app.Activity

class WebShopActivity : Activity() {

    companion object {
        var POSITION: String = "WebShopActivity"
            private set

        fun openMain(context: Context, title: String, url: String?) {
            val intent = Intent(context, WebShopActivity::class.java)
            intent.putExtra(POSITION, title)
            intent.putExtra(POSITION + "1", url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
