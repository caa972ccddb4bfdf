/*
 * Fills a static screen once in onCreate: back closes it, and the version label joins a fixed
 * prefix with the installed versionName.
 */
package com.zendeza.velrono.lx.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity

/**
 * The app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
        // Reads versionName from this app's own package info, not the numeric version code.
        findViewById<TextView>(R.id.version).text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
