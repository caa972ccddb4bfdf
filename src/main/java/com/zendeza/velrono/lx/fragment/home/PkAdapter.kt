/*
 * Single-item delegate adapter that stores the PK card's image, title and text views in the home
 * fragment, where PkResultCallback also writes to them. On bind, the views are filled only if
 * pkData has already arrived. Otherwise the later network result fills the stored views.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.sch.share.R

class PkAdapter(var fragment: HomeFragment, context: Context, layoutHelper: LayoutHelper, layoutId: Int, count: Int, viewType: Int)
: BaseDelegateAdapter<Any>(context, layoutHelper, layoutId, count, viewType) {

    /**
     * Left empty because onBindViewHolder binds from the fragment's fields, not from list items.
     */
    protected override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Views are captured only on the first bind. Later binds, including with a recycled
        // holder, keep the first references.
        if (fragment.pkImage == null) {
            fragment.pkImage = holder.getView<View>(R.id.image) as SimpleDraweeView
            fragment.pkTitle = holder.getView<View>(com.zendeza.velrono.lx.R.id.title) as TextView
            fragment.pkTxt = holder.getView<View>(com.zendeza.velrono.lx.R.id.txt) as TextView
            if (fragment.pkData != null) {
                // Image width is 90% of App.width. For example, a width of 1080 gives 972.
                AdapterUtil.setControllerListener(fragment.pkImage!!, fragment.pkData!!.pic_image, (App.width * 0.9).toInt())
                fragment.pkTitle!!.setText(fragment.pkData!!.name)
                fragment.pkTxt!!.setText(fragment.pkData!!.maincontent)
                fragment.pkImage!!.setOnClickListener(HomePkClickListener(this))
            }
        }
    }
}
