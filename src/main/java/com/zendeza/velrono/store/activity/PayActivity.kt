package com.zendeza.velrono.store.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class PayActivity : AppCompatActivity() {
    companion object {
        fun openMain(context: Context, order_sn: String, order_price: String) {
        }
    }
}
