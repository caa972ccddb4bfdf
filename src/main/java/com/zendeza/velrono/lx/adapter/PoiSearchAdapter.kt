/*
 * Lists PoiBean.BBean entries, with h as the name and i as the detail. The row whose h equals the
 * name given at construction is highlighted by selecting sel and colouring the name with
 * R.color.main. Tapping a row hands its item to the PoionClick listener.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.bean.PoiBean

class PoiSearchAdapter constructor(private val name: String, private val listener: Adapter2.PoionClick, layoutId: Int) : BaseQuickAdapter<PoiBean.BBean, BaseViewHolder>(layoutId) {

    override fun convert(viewHolder: BaseViewHolder, item: PoiBean.BBean, position: Int) {
            // An empty name highlights no row. Both branches set the selection and the colour, so
            // a reused row never keeps an old highlight.
            if (!name!!.equals("") && name.equals(item.h)) {
                viewHolder.setSelected(R.id.sel,true)
                viewHolder.setTextColor(R.id.name,mContext!!.resources.getColor(R.color.main))
            } else {
                viewHolder.setTextColor(R.id.name,mContext!!.resources.getColor(R.color.title))
                viewHolder.setSelected(R.id.sel,false)
            }
        viewHolder.setText(R.id.name,item.h)
                .setText(R.id.det,item.i)
                .setOnClickListener(R.id.all,object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.onItem(item)
                    }
                })
    }

}
