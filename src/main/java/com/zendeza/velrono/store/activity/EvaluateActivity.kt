package com.zendeza.velrono.store.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class EvaluateActivity : AppCompatActivity() {
    companion object {
        fun openMain(context: Context, id: String) {
        }
    }
}
