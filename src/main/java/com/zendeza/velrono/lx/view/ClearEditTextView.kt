/*
 * Refreshes the right-hand drawable after every text change, keeping the other three, and treats a
 * touch released over the right padding as a tap on the icon.
 */
package com.zendeza.velrono.lx.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

/**
 * An EditText with a clear icon at its end while it holds text; tapping the icon empties it.
 */
class ClearEditTextView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    /**
     * Taken from the right drawable set in XML if there is one, else the system icon; held here so
     * removing it from the view doesn't lose it.
     */
    private val clear: Drawable = compoundDrawables[2]
        ?: context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)!!

    init {
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here.
        clear.setBounds(0, 0, clear.intrinsicWidth, clear.intrinsicHeight)
        showClear()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showClear()
        })
    }

    private fun showClear() {
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (length() > 0) clear else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With width 600 and totalPaddingRight 80, an ACTION_UP at x ≥ 520 clears the text.
        if (event.action == MotionEvent.ACTION_UP && length() > 0 && event.x >= width - totalPaddingRight) {
            setText("")
        }
        return super.onTouchEvent(event)
    }
}
