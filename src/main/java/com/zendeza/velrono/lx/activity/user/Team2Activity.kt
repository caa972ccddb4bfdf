/*
 * Builds a two-tab screen where a MagicIndicator tab strip drives and follows a ViewPager.
 * onCreate wires the back and search buttons, then initMagicIndicator3 gives the pager a
 * FragmentAdapter holding Team1Fragment and Team2Fragment. It also attaches a CommonNavigator
 * whose titles come from listTab, and binds the two views with ViewPagerHelper so swipes move the
 * highlight and tab taps change pages.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.SouSendActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.team.Team1Fragment
import com.zendeza.velrono.lx.fragment.team.Team2Fragment
import com.callemex.ccyui.adapter.FragmentAdapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class Team2Activity : BaseActivity() {
    /**
     * Tab titles in page order. The navigator reports this list's size as the tab count, so it has
     * to stay in step with the fragment list given to the pager: an extra title would point at a
     * page that does not exist, and an extra fragment would have no title.
     */
    var listTab: ArrayList<String> = arrayListOf("我的粉丝", "动态排行榜")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team2)
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.search).setOnClickListener {
            SouSendActivity.openMain(this, 2)
        }

        // Runs after setContentView, because it looks up the indicator and pager views by id.
        initMagicIndicator3()
    }

    private fun initMagicIndicator3() {
        findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundResource(R.drawable.round_indicator_bg1)
        var mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.setAdapter(
                FragmentAdapter(
                        supportFragmentManager, arrayListOf<Fragment>(
                        Team1Fragment(),
                        Team2Fragment())
                )
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return listTab.size
            }

            // Each tab is a clip title wrapped in a badge container. The clip view draws its text
            // in title2 and repaints the part under the moving indicator in the title colour.
            // Tapping it jumps the pager to the same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = listTab.get(index)
                clipPagerTitleView.setTextColor(resources.getColor(R.color.title2))
                clipPagerTitleView.setClipColor(resources.getColor(R.color.title))
                clipPagerTitleView.setOnClickListener(View.OnClickListener {
                    findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(
                            index
                    )
                })
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView)
                // Every tab is a fixed 126dp wide, so the two tabs span 252dp whatever the text
                // length.
                clipPagerTitleView.layoutParams.width = UIUtil.dip2px(context, 126.0)
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val height = context.resources.getDimension(R.dimen.dimen_30)
                var padding = UIUtil.dip2px(context, 2.0).toFloat()

                // The pill fills the strip height minus 2dp at top and bottom. For example, with
                // dimen_30 at 90px and 2dp at 6px, lineHeight is 78px and the radius is 78/2.1 ≈
                // 37.1px, just under half, so it looks nearly like a capsule. yOffset then lifts
                // it 6px off the bottom edge.
                val lineHeight = height - padding * 2

                indicator.lineHeight = lineHeight
                indicator.roundRadius = (lineHeight / 2.1).toFloat()
                indicator.yOffset = padding

                indicator.setColors(
                        resources.getColor(R.color.main)
                )
                return indicator

            }
        })
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.setNavigator(commonNavigator)
        // Feeds the pager's scroll callbacks to the indicator so the pill slides along with
        // swipes. The navigator is set just above, so the indicator has something to pass those
        // events to.
        ViewPagerHelper.bind(
                findViewById<MagicIndicator>(R.id.magicIndicator),
                findViewById<ViewPager>(R.id.mViewPager)
        )

    }
}
