package com.zendeza.velrono.lx.activity.school

import android.content.Context
import android.content.Intent
import android.app.Activity

class SchoolVideoActivity : Activity() {
    companion object {
        fun openMain(context: Context, position: Int) {
            context.startActivity(Intent(context, SchoolVideoActivity::class.java).putExtra("SchoolVideoActivity", position))
        }
    }
}
