package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.app.Activity

class SouSendActivity : Activity() {

    companion object {
        val POSITION = "SouSendActivity"

        fun openMain(context: Context, option: Int) {
            openMain(context, option, "")
        }

        fun openMain(context: Context, option: Int, order_type: String) {
            val intent = Intent(context, SouSendActivity::class.java)
            intent.putExtra(POSITION, option)
            intent.putExtra(POSITION + "1", order_type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
