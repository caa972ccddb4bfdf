/*
 * Displays the activity_yue_mx layout and nothing more; it holds no state and makes no requests.
 */
package com.zendeza.velrono.lx.activity.task

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zendeza.velrono.lx.R

class YueMXActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yue_mx);

    }
}
