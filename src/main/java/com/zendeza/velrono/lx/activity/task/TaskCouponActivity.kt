/*
 * Shows four coupon lists in a ViewPager, one TaskCouponFragment per label in listTab, with a
 * MagicIndicator tab strip bound to the pager. The navigator builds one title per label, coloured
 * title2 normally and main when selected. A tap on a title moves the pager to that index, and
 * ViewPagerHelper.bind keeps the strip and the pager in step when swiping. The companion holds
 * four card backgrounds and four colours that the card adapters take in turn.
 */
package com.zendeza.velrono.lx.activity.task

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.user.TaskCouponFragment
import com.callemex.ccyui.adapter.FragmentAdapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Task coupons: the shop to exchange them, and the user's coupons in progress, extended and past.
 */
class TaskCouponActivity : BaseActivity() {
    // TaskCouponFragment.bind picks its list by these labels
    var listTab = arrayListOf("任务券商店", "进行中", "有效期延长", "历史任务券")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_coupon)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "任务券"
        val vp = findViewById<ViewPager>(R.id.vp)
        // The fragments are built in listTab order, so page i and title i name the same list;
        // reordering listTab moves both together.
        vp.adapter = FragmentAdapter(supportFragmentManager, listTab.map<String, Fragment> { TaskCouponFragment().bind(it) })
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles over the strip's width instead of letting them scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Counting from listTab keeps the number of titles equal to the number of pages.
            override fun getCount() = listTab.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = SimplePagerTitleView(context)
                title.text = listTab[index]
                title.normalColor = resources.getColor(R.color.title2)
                title.selectedColor = resources.getColor(R.color.main)
                title.setOnClickListener { vp.currentItem = index }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.main))
                return indicator
            }
        }
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.navigator = navigator
        // Links the indicator to the pager's scroll and page changes so the line follows a swipe
        // as well as a title tap.
        ViewPagerHelper.bind(magicIndicator, vp)
    }

    companion object {
        // Card backgrounds and the matching button colours, taken in turn by the TaskC adapters
        var bgList = arrayListOf(R.drawable.task_c_bg1, R.drawable.task_c_bg2, R.drawable.task_c_bg3, R.drawable.task_c_bg4)
        /**
         * Same length as bgList; entry i of each list belongs together, e.g. task_c_bg2 goes with
         * the second colour.
         */
        var tColorList = arrayListOf(Color.parseColor("#E53935"), Color.parseColor("#FB8C00"),
                Color.parseColor("#1E88E5"), Color.parseColor("#43A047"))
    }
}
