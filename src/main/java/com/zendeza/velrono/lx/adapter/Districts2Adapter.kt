/*
 * Shows a single-choice list of names at the deepest DistrictsBean level. Tapping a title clears
 * isSel on every item in data, marks the tapped one, requests a redraw and then passes the item
 * and its position to the listener.
 */
package com.zendeza.velrono.lx.adapter

import android.view.View
import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.DistrictBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class Districts2Adapter(private val listener: OnItemListener<DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>, layoutResId: Int) : BaseQuickAdapter<DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean?, position: Int) {
        helper!!.setTextView(R.id.title,item!!.name)
                .setSelected(R.id.title,item.isSel)
                .setOnClickListener(R.id.title,View.OnClickListener { view: View->
                    for ( b in data){
                        b.isSel=false
                    }
                    item.isSel=true
                    notifyDataSetChanged()
                    // The flags are already updated when the listener runs, so it sees the new
                    // selection. Tapping the item that is already selected still calls it.
                    listener.onClick(item, position)
                })
    }
}
