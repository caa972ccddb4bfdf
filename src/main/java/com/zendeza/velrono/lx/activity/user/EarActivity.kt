/*
 * Shows two fragment pages in a ViewPager, with a MagicIndicator tab strip above it, and opens on
 * the page index passed through the Intent. openMain builds that Intent with the POSITION extra,
 * and onCreate reads it into option. initMagicIndicator3 then installs the fragment adapter and
 * builds the tab titles and the indicator. Finally it binds the strip to the pager and selects
 * option.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.user.EarMainFragment
import com.zendeza.velrono.lx.fragment.user.YueFragment
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccyui.adapter.FragmentAdapter

import kotlinx.android.synthetic.main.activity_ear.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class EarActivity : BaseActivity() {
    /**
     * Tab labels: index i names the fragment at index i of the adapter list, so both lists must
     * keep the same order and length.
     */
    var listTab = arrayListOf<String>("佣金", "LQ")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the pager exists and used only at the end of initMagicIndicator3; a missing
        // extra gives 0, the first page.
        option = intent.getIntExtra(POSITION, 0)
        setContentView(R.layout.activity_ear)
        cPresenter = CPresenter(this)
        back.setOnClickListener {
            finish()
        }
        initMagicIndicator3()
    }

    var option = 0
    private fun initMagicIndicator3() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg1)
        mViewPager.setAdapter(
            FragmentAdapter(
                getSupportFragmentManager(), arrayListOf<Fragment>(
                    EarMainFragment(),
                    YueFragment(),
                )
            )
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // listTab is non-null by type, so this returns its size, 2.
                return if (listTab == null) 0 else listTab.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // Each tab is a ClipPagerTitleView with title2 text and the title clip color,
                // wrapped in a BadgePagerTitleView that is what the navigator receives.
                val badgePagerTitleView =
                    BadgePagerTitleView(context)
                var clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.setText(listTab.get(index))
                clipPagerTitleView.setTextColor(
                    resources.getColor(
                        R.color.title2
                    )
                )
                clipPagerTitleView.setClipColor(
                    resources.getColor(
                        R.color.title
                    )
                )
                // Tapping a tab only moves the pager; the strip follows through the binding made
                // at the end of initMagicIndicator3.
                clipPagerTitleView.setOnClickListener {
                    mViewPager.currentItem = index
                }
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView)
                // Each tab gets a fixed width of 126dp, converted to pixels for the screen
                // density.
                clipPagerTitleView.getLayoutParams().width = UIUtil.dip2px(context, 126.0)

                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                // Line height is the dimen_30 size minus 2dp of padding on each side. For example,
                // with 90px and 6px padding the line is 78px tall with radius 78/2.1 ≈ 37.1px,
                // just under half the height, so the ends are almost fully round.
                val height = context.resources.getDimension(
                    R.dimen.dimen_30
                )
                val padding =
                    UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setLineHeight(height - padding * 2)
                indicator.setRoundRadius(((height - padding * 2).toDouble() / 2.1).toFloat())
                // Raises the line by one padding, leaving that gap below it.
                indicator.yOffset = padding
                indicator.setColors(resources.getColor(R.color.main))
                return indicator
            }
        })
        magicIndicator.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the strip so the indicator tracks
        // the current page.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
        // Done after binding, so the strip also shows the starting tab as selected.
        mViewPager.setCurrentItem(option);
    }

    companion object {
        /**
         * Intent extra key for the starting page index, shared by openMain and onCreate.
         */
        val POSITION: String = "EarActivity"
        fun openMain(context: Context, position: Int) {
            val intent: Intent = Intent(context, EarActivity::class.java)
            intent.putExtra(POSITION, position)
            // Lets a context that is not an Activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
