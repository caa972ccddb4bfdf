/*
 * Builds the single menu-pager row of the home list and hands its views to homeFragment. On the
 * first bind it stores menuVp and ll in the fragment, builds a ViewPager1Adapter from
 * getDataG(result), and opens the page saved in indexG. Each page selection is written back to
 * indexM and indexG, and the selected indicator moves among the images in lIv1.
 */
package com.zendeza.velrono.lx.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.velrono.lx.R
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.adapter.ViewPager1Adapter
import com.callemex.ccyui.view.MyViewPager2

class HomeMenu3Adapter : BaseDelegateAdapter<Any> {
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

    /**
     * Empty because the row is bound in onBindViewHolder.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?, position: Int) {

    }



    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Setup runs only while the fragment has no menuVp; later binds leave the pager and its
        // listener as they are.
        if (homeFragment.menuVp == null) {
            homeFragment.menuVp = holder.getView<View>(R.id.menuVp) as MyViewPager2
            homeFragment.ll = holder.getView<View>(R.id.ll) as LinearLayout
            homeFragment.menuVpAdapter =
                ViewPager1Adapter(homeFragment.getDataG(homeFragment.result))


            homeFragment. menuVp!!.setAdapter(homeFragment. menuVpAdapter)
            // indexG is the page that onPageSelected below records, so the pager opens on the last
            // page chosen.
            homeFragment.menuVp!!.setCurrentItem(homeFragment. indexG)
       
            //页面改变监听器
            homeFragment.menuVp!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    homeFragment.indexM = position
                    homeFragment.indexG = position
                    // If there are fewer indicator images than pages, the indicators are left
                    // unchanged, so lIv1[position] is never out of range.
                    if (homeFragment.lIv1.size > position) {
                        // Every indicator is set to cate_no first, so exactly one shows cate_sel;
                        // for example, with 4 images and page 2 selected, only lIv1[2] is
                        // cate_sel.
                        for (ii in homeFragment. lIv1.indices) {
                            homeFragment. lIv1.get(ii).setImageResource(R.drawable.cate_no)
                        }
                        homeFragment. lIv1[position].setImageResource(R.drawable.cate_sel)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun getItemCount() = 1

}
