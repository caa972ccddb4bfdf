/*
 * Binds each search history word to a text view and, when the word is tapped, passes that same
 * word to the TextOnClick given at construction.
 */
package com.zendeza.velrono.lx.adapter

import com.zendeza.velrono.lx.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Search history words; a tap hands the word back.
 */
class HisAdapter(private val lis: Adapter2.TextOnClick, layoutId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: String, position: Int) {
        helper.setText(R.id.title, item)
                .setOnClickListener(R.id.title) { lis.text(item) }
    }
}
