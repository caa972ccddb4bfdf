/*
 * Home screen fragment with a search bar, a login banner and a tabbed pager of pages. On each
 * resume, if the pager has no adapter yet, shuaxin asks the presenter for categories. A response
 * with code 200 is stored in MainToken.cateList and handed to initMagicIndicator. That method
 * builds a leading HomeFragment plus one TwoHomeFragment per category and binds a MagicIndicator
 * title bar to the ViewPager. A failed request shows a no-network dialog whose callback requests
 * again. isShow records whether a page after the first is selected, and setBg tints the header
 * only while the first page is current.
 */
package com.zendeza.velrono.lx.fragment

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.LoginActivity
import com.zendeza.velrono.lx.activity.SouActivity
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.fragment.home.HomeFragment
import com.zendeza.velrono.lx.fragment.home.TwoHomeFragment
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.adapter.FragmentAdapter
import com.callemex.ccyui.utli.Logger

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import com.zendeza.velrono.lx.dialog.WifiDialog

class HomePageFragment : BaseFragment() {

    /**
     * Starts false and becomes true once any page after index 0 is selected; setBg returns early
     * while it is true.
     */
    var isShow = false

    /**
     * Pager pages, replaced on every initMagicIndicator call: index 0 is always HomeFragment,
     * followed by one TwoHomeFragment per category in response order.
     */
    internal var list = ArrayList<Fragment>()

    /**
     * One evaluator is reused by every setBg call for the color blending.
     */
    private val evaluator = ArgbEvaluator()

    /**
     * Default header colors, replaced by whatever array setBg receives, even on calls that return
     * before blending.
     */
    internal var colors: Array<String>? = arrayOf("#CB2619", "#FF9102", "#46ABF8", "#2C3641")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here so that shuaxin, reached from onResume after the view exists, finds the
        // presenter set.
        cPresenter = CPresenter(context!!)
        // Tapping the search bar opens SouActivity.
        requireView().findViewById<LinearLayout>(R.id.lineLaySearch)!!.setOnClickListener(object : View.OnClickListener {override fun onClick(v:View){startActivity(Intent(context, SouActivity::class.java)) }})
        // The search hint is replaced only when HOST equals this exact string; any other host
        // keeps the layout's own text.
        if (HttpAPI.HOST.equals("http://api.example")) {
            requireView().findViewById<TextView>(R.id.search_txt)!!.setText("api.example")
        }
    }

    override fun onResume() {
        super.onResume()
        // Categories are fetched only while the pager has no pages, so coming back to this screen
        // keeps the existing tabs, and a recreated view fetches them again. A failed fetch leaves
        // the pager empty, so the next resume tries again.
        if (requireView().findViewById<ViewPager>(R.id.vp)!!.adapter == null) {
            shuaxin()
        }
        showLogin()
    }

    fun showLogin() {
        // A layout without the banner view skips the login check entirely.
        if (requireView().findViewById<RelativeLayout>(R.id.not) == null) {
            return
        }
        // Logged in hides the banner. Otherwise the banner shows again, and tapping it opens the
        // login screen.
        if (MainToken.isLogin!!) {
            requireView().findViewById<RelativeLayout>(R.id.not)?.setVisibility(View.GONE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.not)?.setVisibility(View.VISIBLE)
            requireView().findViewById<RelativeLayout>(R.id.not)?.setOnClickListener(object : View.OnClickListener {override fun onClick(v: View) {
                startActivity(Intent(activity, LoginActivity::class.java))
            }})
        }
    }

    fun shuaxin() {
        cPresenter!!.getCate(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                // The response can arrive after the view is destroyed; returning on a null view
                // stops requireView from throwing.
                if (view == null) return
                // Any other code does nothing, so cateList keeps its old value and the pager stays
                // as it was.
                if (bean.code == 200) {
                    MainToken.cateList = bean.result as ArrayList<HomeCateBean.ResultBean>
                    initMagicIndicator(MainToken.cateList)
                }
            }

            override fun error() {
                if (view == null) return
                // The dialog listener's wifi() calls shuaxin again, so each retry is a new request
                // with the same callbacks.
                noNet(object : WifiDialog.WifiLintener {
                    override fun wifi() {
                        shuaxin()
                    }
                })
            }
        })
    }

    fun initMagicIndicator(mDataList: ArrayList<HomeCateBean.ResultBean>) {
        list = ArrayList()
        val listData = ArrayList<String>()
        for (bean in mDataList) {
            listData.add(bean.name)
        }
        // The size is taken before the fixed first tab is inserted, so only real categories get a
        // TwoHomeFragment.
        val size = listData.size
        for (i in 0 until size) {
            val fragment = TwoHomeFragment()
            fragment.bind(mDataList[i].id)
            list.add(fragment)
        }
        // Inserting at 0 in both lists keeps titles and pages aligned: with 3 categories both hold
        // 4 entries, and index i+1 is category i.
        listData.add(0, "首页")
        list.add(0, HomeFragment())


        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        val adapter = FragmentAdapter(childFragmentManager, list)
        requireView().findViewById<ViewPager>(R.id.vp)!!.setAdapter(adapter)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            // listData and list always have equal length, so the tab count matches the page count.
            override fun getCount(): Int {
                return listData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = listData[index]
                // Normal and selected colors are the same, so only the indicator line shows which
                // tab is current.
                simplePagerTitleView.normalColor = resources.getColor(R.color.white)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.white)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Each title captures its own index, so tapping it moves the pager to the
                        // matching page.
                        requireView().findViewById<ViewPager>(R.id.vp)!!.setCurrentItem(index)
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The 2 dp line height is converted to pixels for the current screen density.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(resources.getColor(R.color.main))
                return indicator
            }
        })

        requireView().findViewById<MagicIndicator>(R.id.magicIndicator)!!.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // also moves the tab line.
        ViewPagerHelper.bind(requireView().findViewById(R.id.magicIndicator), requireView().findViewById(R.id.vp))
        // The listener only keeps isShow in step with the selected page.
        requireView().findViewById<ViewPager>(R.id.vp)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    isShow = false
                } else {
                    isShow = true
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    // Blends the header background between neighbouring banner colors while the first tab is shown
    fun setBg(color: Array<String>?, position: Int, positionOffset: Float) {
        // The array is stored before the guards, so the latest colors are kept even when no
        // blending happens.
        colors = color!!
        if (isShow) {
            return
        }
        // This guard reads the pager directly, so blending also stops on other pages while isShow
        // is still false.
        if (requireView().findViewById<ViewPager>(R.id.vp)!!.getCurrentItem() != 0) {
            return
        }
        var position = position
        // Wraps the position into the array's range; color and colors are the same array after the
        // assignment above.
        position %= color.size
        try {
            // Blends colors[position] into the next color, wrapping around. With 4 colors,
            // position=5 and positionOffset=0.5, this mixes colors[1] and colors[2] halfway. A
            // string that Color.parseColor rejects is logged and leaves the background unchanged.
            val color1 = evaluator.evaluate(positionOffset, Color.parseColor(colors!![position]), Color.parseColor(colors!![(position + 1) % colors!!.size])) as Int
            requireView().findViewById<ImageView>(R.id.bg_main)!!.setBackgroundColor(color1)
        } catch (e: Exception) {
            Logger.d("Home", "Exception == $e")
        }
    }

    /**
     * Images passed here are ignored.
     */
    override fun showImg(image: String) {
    }
}
