/*
 * Lists payment methods in two layouts within one list. An item whose type equals "二维码" uses the
 * all1 block, which shows a QR image and a save button that hands the image to the listener. Any
 * other type uses the all2 block, which shows bank name, account holder and card number, each with
 * its own copy button. Both blocks share one selection: tapping either selection icon clears isSel
 * on every item in mData, marks the tapped item and redraws the list, so at most one item is
 * selected across both kinds.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.view.View
import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccyui.utli.StringUtils

class ReTypeAdapter(private val listener: OnItemListener<String>,
                    private val activity: Activity,
                    layoutResId: Int) : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {
        val all1 = holder.getView<View>(R.id.all1)
        val all2 = holder.getView<View>(R.id.all2)
        // Both blocks are hidden first and exactly one is shown below, so a recycled row that held
        // the other type never shows both blocks.
        all1.visibility = View.GONE
        all2.visibility = View.GONE
        // Strings are compared by equality, and a null or unknown type falls through to the
        // bank-card block.
        when (item.type) {
            "二维码" -> {
                all1.visibility = View.VISIBLE
                // The memo is wrapped in parentheses, so memo "fee" shows "(fee)". A null memo
                // clears the text, so a recycled row keeps no memo of an earlier item.
                holder.setText(R.id.type_memo1, if (item.memo != null) "(" + item.memo + ")" else "")
                val view = holder.getView<SimpleDraweeView>(R.id.qrCode)
                AdapterUtil.setImgB(view, item.image)
                holder.setText(R.id.type_name1, item.type_text)
                        .setSelected(R.id.selImg1, item.isSel)
                        .setOnClickListener(R.id.save, View.OnClickListener {
                            // The listener receives the image value and the position, not the item
                            // itself.
                            listener.onClick(item.image, position)
                        })
                        .setOnClickListener(R.id.selImg1, View.OnClickListener {
                            // Selection is recorded only in the items' isSel flags; no listener
                            // call reports it.
                            for (bean in mData) {
                                bean.isSel = false
                            }
                            item.isSel = true
                            notifyDataSetChanged()
                        })
            }
            else -> {
                all2.visibility = View.VISIBLE
                // This uses the same memo rule as the QR block: a non-null memo is wrapped in
                // parentheses and a null memo clears the text.
                holder.setText(R.id.type_memo2, if (item.memo != null) "(" + item.memo + ")" else "")
                holder.setText(R.id.type_name2, item.type_text)
                        .setText(R.id.bank_name, item.bank_name)
                        .setText(R.id.bank_Username, item.name)
                        .setSelected(R.id.selImg2, item.isSel)
                        .setText(R.id.bank_code, item.bank_card_number)
                        .setOnClickListener(R.id.selImg2, View.OnClickListener {
                            for (bean in mData) {
                                bean.isSel = false
                            }
                            item.isSel = true
                            notifyDataSetChanged()
                        })
                        .setOnClickListener(R.id.copy1, View.OnClickListener {
                            // Each copy button copies one field through StringUtils.setCopy with
                            // the activity: bank name here, then holder name, then card number.
                            StringUtils.setCopy(item.bank_name, activity)
                        })
                        .setOnClickListener(R.id.copy2, View.OnClickListener {
                            StringUtils.setCopy(item.name, activity)
                        })
                        .setOnClickListener(R.id.copy3, View.OnClickListener {
                            StringUtils.setCopy(item.bank_card_number, activity)
                        })
            }
        }
    }
}
