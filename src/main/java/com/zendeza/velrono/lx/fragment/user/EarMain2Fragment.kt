/*
 * Builds a page pager with four EarMatchingFragment pages and a horizontally laid-out title strip
 * whose underline follows the selected page. onViewCreated creates the presenter and then calls
 * initData, which hands the title list to initMagicSharing to build both the pages and the strip.
 * Titles and pages are paired only by list index. ViewPagerHelper keeps the strip in step with
 * swipes, and each title's click listener moves the pager.
 */
package com.zendeza.velrono.lx.fragment.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccyui.adapter.FragmentAdapter
import kotlinx.android.synthetic.main.fragment_ear_main2.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class EarMain2Fragment :Fragment(){
    var dialog: EarDialog? = null
    var cPresenter: CPresenter?=null
    /**
     * Each title is paired with the page at the same index in initMagicSharing. getCount reports
     * this list's size, so adding a title without adding a page gives a tab with no page behind
     * it.
     */
    var data:ArrayList<String> = arrayListOf("全部", "一级粉丝收益", "二级粉丝收益", "三级粉丝收益")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater
            .inflate(R.layout.fragment_ear_main2,container ,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment is detached. The presenter is created before initData
        // runs.
        cPresenter= CPresenter(context!!)
        initData()

    }

    fun initData(){
        initMagicSharing(data)

    }


    private fun initMagicSharing(mDataList: List<String>) {
        //指示器宽度随内容
        magicIndicator!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The four pages are the same fragment type bound to "-1", "1", "2" and "3" in turn. The
        // "-1" page sits at index 0 under the first title.
        val fragments=  ArrayList<Fragment>()

        fragments.add(  EarMatchingFragment().bind("-1"))

        fragments.add(  EarMatchingFragment().bind("1"))
        fragments.add(  EarMatchingFragment().bind("2"))
        fragments.add(  EarMatchingFragment().bind("3"))
        // childFragmentManager is used because these pages are nested inside this fragment, not
        // inside the activity.
        vp.adapter = FragmentAdapter(childFragmentManager, fragments)

        val commonNavigator=   CommonNavigator(context)
        // With adjust mode off, titles keep their own width instead of sharing the strip width
        // equally.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            //设置总共有多少个顶部标题
            override fun getCount(): Int {
                return mDataList.size
            }

            //设置底部游标的样式
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // The 2 dp line height is converted to pixels for the current screen density.
                indicator.lineHeight=UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main))
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.mode=LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }

            //设置顶部游标的标题是什么样式
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text=mDataList.get(index)
                simplePagerTitleView.normalColor = resources.getColor(R.color.title2)//设置没有被选中的字体颜色
                simplePagerTitleView.selectedColor = resources.getColor(R.color.title)//设置被选中的字体颜色
                simplePagerTitleView.textSize = 14f//设置字体的大小
                simplePagerTitleView.setOnClickListener { //设置点击哪个标题来触发事件
                    // Tapping a title jumps the pager to the same index. The indicator then
                    // follows through the binding below.
                    vp!!.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        // Bind forwards the pager's scroll and selection events to the indicator. Without it,
        // swiping would not move the underline.
        ViewPagerHelper.bind(magicIndicator, vp)
        magicIndicator!!.navigator = commonNavigator

    }

}
