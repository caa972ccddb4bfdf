/*
 * Builds one centred TextView per entry of the show_pages string array and pages through them with
 * ViewPager1Adapter. A page-change listener shows the start button only on the last page. The
 * button opens MainActivity and finishes this screen.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zendeza.velrono.lx.MainActivity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.callemex.ccyui.adapter.ViewPager1Adapter

/**
 * Introduction pages, shown on the first run and after an update; the last one leads to the main
 * screen.
 */
class ShowActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show)
        val pages = resources.getStringArray(R.array.show_pages).map {
            val page = TextView(this)
            page.text = it
            page.gravity = Gravity.CENTER
            page.textSize = 22f
            page.setTextColor(ContextCompat.getColor(this, R.color.title))
            page
        }
        val start = findViewById<TextView>(R.id.start)
        start.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing keeps back from returning to the introduction.
            finish()
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ViewPager1Adapter(pages)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With four pages, only position 3 shows the button. onPageSelected runs only on
                // page changes, so before any swipe the layout's own visibility holds.
                start.visibility = if (position == pages.size - 1) View.VISIBLE else View.GONE
            }
        })
    }
}
