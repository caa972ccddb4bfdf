package com.zendeza.velrono.store.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class StoreOrderDetActivity : AppCompatActivity() {
    companion object {
        fun openMain(context: Context, order_sn: String, type: String) {
        }
    }
}
