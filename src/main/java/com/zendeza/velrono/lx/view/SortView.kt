/*
 * Builds three equal-width cells in code and keeps their TextViews in tabs, so select can recolour
 * all of them. A click selects its tab, then hands the tab's type and ivState's selected state to
 * the listener; the arrow sits inside the price cell.
 */
package com.zendeza.velrono.lx.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The sort tabs of a goods list: all, sales, price. Tapping price again flips ivState (the price
 * direction). The listener gets the sort type sent to the server.
 */
class SortView(context: Context) : LinearLayout(context) {
    private val ivState = ImageView(context)
    private val tabs = ArrayList<TextView>()
    private var listener: SortonCLickListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addTab("综合", "all")
        addTab("销量", "volume")
        addTab("价格", "price").addView(ivState)
        ivState.setImageResource(android.R.drawable.arrow_down_float)
        // The first tab starts selected without calling the listener.
        select(tabs[0])
    }

    fun getIvState(): View = ivState

    fun setLickListener(l: SortonCLickListener) {
        listener = l
    }

    private fun addTab(name: String, type: String): LinearLayout {
        val cell = LinearLayout(context)
        cell.gravity = Gravity.CENTER
        // 12 dp in pixels: density 3 gives 36.
        val pad = (12 * resources.displayMetrics.density).toInt()
        cell.setPadding(0, pad, 0, pad)
        val tv = TextView(context)
        tv.text = name
        cell.addView(tv)
        tabs.add(tv)
        cell.setOnClickListener {
            // Only a tap on price while it is already selected flips the arrow. From the start,
            // tapping price sends (price, false), and tapping it again sends (price, true) with
            // the arrow turned 180°.
            if (type == "price" && tv.isSelected) {
                ivState.isSelected = !ivState.isSelected
                ivState.rotation = if (ivState.isSelected) 180f else 0f
            }
            select(tv)
            // Other tabs also send ivState, which keeps its last direction.
            listener?.onClick(type, ivState.isSelected)
        }
        addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return cell
    }

    private fun select(tab: TextView) {
        for (tv in tabs) {
            tv.isSelected = tv == tab
            tv.setTextColor(if (tv == tab) Color.parseColor("#F23030") else Color.parseColor("#333333"))
        }
    }

    interface SortonCLickListener {
        fun onClick(type: String, ivState: Boolean)
    }
}
