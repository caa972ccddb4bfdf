/*
 * Binds each key of the pay-password grid. Tapping a digit appends it to the popup's code view,
 * tapping "$" clears that view, and tapping "*" changes nothing. Both special keys show no text
 * and a plain background, and only "$" shows its icon.
 */
package com.callemex.ccyui.popup

import android.app.Activity
import android.content.Context
import android.view.View
import com.callemex.ccyui.R
import com.callemex.ccyui.adapter.CommonBaseAdapter
import com.callemex.ccyui.adapter.CommonViewHolder

/** The pay-password keypad: digits type into the popup's code, "$" clears it, "*" is a blank key. */
class PayPassAdapter(
    private val popup: PayPopupwindow,
    private val activity: Activity,
    context: Context,
    data: List<String>?,
    layoutId: Int
) : CommonBaseAdapter<String>(context, data, layoutId) {

    override fun convert(holder: CommonViewHolder, t: String, position: Int) {
        holder.setTextView(R.id.txt, t).setOnClickListener(R.id.all) {
            // editCode must be set on the popup before any key is tapped, because the !! throws on
            // null.
            if (t != "*" && t != "$") popup.editCode!!.addTxt(t)
            if (t == "$") popup.editCode!!.clearEditText()
        }
        if (t == "*" || t == "$") {
            holder.setTextView(R.id.txt, "")
            holder.getView(R.id.all).setBackgroundColor(activity.resources.getColor(R.color.bean))
        }
        // This is set on every bind because rows are recycled: without it, a row once bound to "$"
        // would keep its icon.
        holder.getView(R.id.img).visibility = if (t == "$") View.VISIBLE else View.GONE
    }
}
