/*
 * Forwards each scroll change's new vertical offset t to the single listener set last; with none
 * set, nothing is sent.
 */
package com.zendeza.velrono.lx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that reports its vertical scroll position.
 */
class MyScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var listenter: OnScrollListenter? = null

    fun setListenter(l: OnScrollListenter) {
        listenter = l
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listenter?.onScrollY(t)
    }

    interface OnScrollListenter {
        fun onScrollY(y: Int)
    }
}
