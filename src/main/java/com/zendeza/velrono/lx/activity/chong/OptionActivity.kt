/*
 * Opens a titled screen whose back icon closes it and whose bank entry starts ReBankActivity,
 * holding no state of its own.
 */
package com.zendeza.velrono.lx.activity.chong

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.ReBankActivity

class OptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_option)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "充值方式选择"
        // Started with no extras, so this screen stays below the bank screen.
        findViewById<TextView>(R.id.bank).setOnClickListener { startActivity(Intent(this, ReBankActivity::class.java)) }
    }

}
