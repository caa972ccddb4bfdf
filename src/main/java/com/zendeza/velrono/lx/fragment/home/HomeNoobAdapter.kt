/*
 * Builds the single new-user row of the home list from homeFragment.gifData. On the first bind it
 * stores the image and the noob_all layout in the fragment. It loads gifData.pic_image into the
 * image with Glide and makes a click open MatchingActivity. The colour in gifData.maincontent is
 * applied to noob_all2 and noob_all only when noob_all2 is already non-null.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.MatchingActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseDelegateAdapter

//                   新人专享
class HomeNoobAdapter : BaseDelegateAdapter<Any> {
    val homeFragment: HomeFragment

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
        // gifImg also serves as the run-once flag: if gifData is still null on the first bind, no
        // image is loaded here and later binds skip this block.
        if (homeFragment.gifImg == null) {
            homeFragment.gifImg = holder.getView<ImageView>(R.id.banner)
            homeFragment.noob_all = holder.getView<View>(R.id.noob_all) as LinearLayout
            if (homeFragment.gifData != null) {
                Glide.with(homeFragment.context!!).load(homeFragment.gifData!!.pic_image)
                    .into(homeFragment.gifImg!!)
                homeFragment.gifImg!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        homeFragment.startActivity(
                            Intent(
                                homeFragment.context,
                                MatchingActivity::class.java
                            )
                        )
                    }
                })
                if (homeFragment.noob_all2 != null) {
                    // Color.parseColor accepts strings such as "#CB2619" and throws
                    // IllegalArgumentException for text it cannot parse.
                    homeFragment.noob_all2!!.setBackgroundColor(
                        Color.parseColor(
                            homeFragment.gifData!!.maincontent
                        )
                    )
                    homeFragment.noob_all!!.setBackgroundColor(Color.parseColor(homeFragment.gifData!!.maincontent))
                }
            }
        }
    }
    override fun getItemCount() = 1
}
