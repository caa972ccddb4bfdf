/*
 * Builds the single notice row of the home list. On the first bind it stores the ViewFlipper in
 * homeFragment.flipper and gives it the shake_out and shake_in animations. It also makes the image
 * open RecyActivity with 17. This adapter adds no views to the flipper.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Context
import android.view.View
import android.widget.ViewFlipper

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.RecyActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseDelegateAdapter

class HomeNoticeAdapter : BaseDelegateAdapter<Any> {
    val homeFragment:HomeFragment

    constructor(
        homeFragment: HomeFragment,
        context: Context,
        layoutHelper: LayoutHelper,
        layoutId: Int,
        count: Int,
        viewType: Int
    ) : super(context, layoutHelper, layoutId, count, viewType) {
        this.homeFragment = homeFragment
    }

    override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null flipper marks the first bind; after that, the animations and the click listener
        // are not set again.
        if (homeFragment.flipper == null) {
            homeFragment.flipper = holder.getView<ViewFlipper>(R.id.flipper)
            homeFragment.flipper!!.setOutAnimation(homeFragment.context!!, R.anim.shake_out)
            homeFragment.flipper!!.setInAnimation(homeFragment.context!!, R.anim.shake_in)
            holder.setOnClickListener(com.sch.share.R.id.image, object : View.OnClickListener {
                override fun onClick(view: View) {
                    // homeFragment.context!! throws if the fragment is no longer attached when the
                    // image is clicked.
                    RecyActivity.openMain(homeFragment.context!!, 17)
                }
            })
        }
    }

    override fun getItemCount() = 1

}
