package com.zendeza.velrono.lx.activity.school

import android.content.Context
import android.content.Intent
import android.app.Activity

class VoiceActivity : Activity() {
    companion object {
        fun openMain(context: Context, position: Int) {
            context.startActivity(Intent(context, VoiceActivity::class.java).putExtra("VoiceActivity", position))
        }
    }
}
