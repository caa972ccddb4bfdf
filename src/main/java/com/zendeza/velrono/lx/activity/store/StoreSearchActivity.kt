package com.zendeza.velrono.lx.activity.store

import android.content.Context
import android.content.Intent
import android.app.Activity

class StoreSearchActivity : Activity() {
    companion object {
        fun openMain(context: Context, keyword: String?) {
            context.startActivity(Intent(context, StoreSearchActivity::class.java).putExtra("StoreSearchActivity", keyword))
        }
    }
}
