/*
 * Builds the single banner row of the home list, sizing the banner from App.width and starting its
 * turning. On the first bind it stores the banner view in homeFragment.banner, so the fragment
 * keeps the view and later binds skip all setup. A page-change listener then passes the fragment's
 * colour list and each scroll's position and offset to setBg on the parent HomePageFragment.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Context
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.fragment.HomePageFragment
import com.zendeza.velrono.lx.view.HomeBannerView
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseDelegateAdapter

//                   banner
class HomeBannerAdapter : BaseDelegateAdapter<Any> {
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

    /**
     * Left empty because all binding happens in onBindViewHolder.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

    }

    /**
     * Always one row, whatever count the constructor was given.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Setup runs only on the first bind, while the fragment has no banner yet.
        if (homeFragment.banner == null) {
            homeFragment.banner = holder.getView<HomeBannerView<String>>(R.id.banner)
            val bg_banner =holder. getView<View>(R.id.bg_banner)
            val width = App.width
            // toInt truncates, so with App.width 1080 the banner is 1004 wide and 401 high, and
            // bg_banner is 200 high.
            homeFragment.banner!!.layoutParams.width = (App.width * 0.93).toInt()
            homeFragment.banner!!.layoutParams.height = (width *0.93* 0.4).toInt()
            bg_banner!!.layoutParams.height =(width*0.93 * 0.2).toInt()
            //开始轮播
            homeFragment.banner!!.startTurning(4000)
            //banner滚动监听
            homeFragment.banner!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val homePageFragment = homeFragment.parentFragment as HomePageFragment?
                    if (homeFragment.colors == null) {
                        homeFragment.colors = arrayOf("#CB2619")
                    }
                    homePageFragment!!.setBg(homeFragment.colors!!, position, positionOffset)
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }
}
