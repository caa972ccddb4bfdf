/*
 * Shows an earnings screen with amount labels at the top and a three-tab pager below.
 * initMagicSharing builds the pages: an EarFragment, an EarMatchingFragment bound to "0", and a
 * nested EarMain2Fragment. EarFragment reports an amount and a rule text through a listener that
 * updates kit_mamey and MainToken.gold_mamey, and wires sm to open the rule dialog. Each onResume
 * also fetches earnings through getEarDet and writes to the same label and MainToken field.
 * Whichever result arrives last is what the label and MainToken hold.
 */
package com.zendeza.velrono.lx.fragment.user

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.user.WithdrawActivity
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.adapter.FragmentAdapter
import kotlinx.android.synthetic.main.fragment_ear_main.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class EarMainFragment :Fragment(){
    var dialog: EarDialog? = null
    var cPresenter: CPresenter?=null
    /**
     * These titles pair by index with the three pages built in initMagicSharing.
     */
    var data:ArrayList<String> = arrayListOf("淘宝返佣", "匹配订单收益", "匹配下3级收益明细")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater
            .inflate(R.layout.fragment_ear_main,container ,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cPresenter= CPresenter(context!!)
        initData()

    }

    fun initData(){
        initMagicSharing(data)
        // The kit and mx views both open WithdrawActivity.
        kit.setOnClickListener(View.OnClickListener {
            startActivity(  Intent(context,WithdrawActivity::class.java))
        })
        mx.setOnClickListener(View.OnClickListener {
            startActivity(  Intent(context,WithdrawActivity::class.java))
        })
        // Assigning flags replaces every existing paint flag, anti-aliasing included. That is why
        // anti-aliasing is switched back on in the next line.
        sm.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        sm.getPaint().isAntiAlias = true

    }




    private fun initMagicSharing(mDataList: List<String>) {
        //指示器宽度随内容
        magicIndicator!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        val fragments=  ArrayList<Fragment>()
        val earFragment=EarFragment()
        // No other shown code gives sm a click handler. The rule dialog can only be opened after
        // EarFragment has called setData at least once.
        earFragment.listener=(object :EarFragment.EarLisener{
            override fun setData(gold: String, info: String) {
                MainToken.gold_mamey=gold
                kit_mamey.text="¥"+gold
                // Each setData call replaces the previous click listener. The dialog always shows
                // the most recently reported info.
                sm.setOnClickListener(View.OnClickListener {
                    // activity!! is evaluated at click time. A new dialog is created on every tap
                    // and kept in the dialog field.
                    dialog=   EarDialog(activity!!)
                    dialog!!.show()
                    dialog!!.setContext( info)
                    dialog!!.setTitle("规则说明")
                })
            }

        })
        fragments.add(  earFragment)

        fragments.add(  EarMatchingFragment().bind("0"))
        // This page holds its own inner tab strip and four-page pager.
        fragments.add(  EarMain2Fragment())
        vp.adapter = FragmentAdapter(childFragmentManager, fragments)

        val commonNavigator=   CommonNavigator(context)
        // With adjust mode on, the three titles split the strip width equally. The titles here
        // keep their default text size.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            //设置总共有多少个顶部标题
            override fun getCount(): Int {
                return mDataList.size
            }

            //设置底部游标的样式
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.lineHeight=UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(resources.getColor(R.color.main))
                indicator.mode=LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }

            //设置顶部游标的标题是什么样式
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text=mDataList.get(index)
                simplePagerTitleView.normalColor = resources.getColor(R.color.title2)//设置没有被选中的字体颜色
                simplePagerTitleView.selectedColor = resources.getColor(R.color.title)//设置被选中的字体颜色
                simplePagerTitleView.setOnClickListener { //设置点击哪个标题来触发事件
                    vp!!.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        ViewPagerHelper.bind(magicIndicator, vp)
        magicIndicator!!.navigator = commonNavigator

    }
    override fun onResume() {
        // The request runs on every resume, so amounts are fetched again, for example when
        // returning from WithdrawActivity.
        super.onResume()
        cPresenter?.getEarDet("1", object : BaseView<EarBean> {
            override fun result(bean: EarBean) {
                if (bean.code == 200) {
                    // The response can arrive after the view is destroyed. The synthetic view
                    // lookups below need a live view, so the update is skipped in that case.
                    if (view == null) return
                    // total_money goes to gold_mamey. money goes to kit_mamey and MainToken,
                    // overwriting any value set earlier by EarFragment's listener.
                    gold_mamey.text="¥"+bean.result.total_money
                    kit_mamey.text="¥"+bean.result.money
                    MainToken.gold_mamey=bean.result.money
                } else {
                    // For any code other than 200, only the message is shown, and the displayed
                    // amounts are left unchanged.
                    ToastUtils.toast(bean.msg)

                }
            }

            // Failures are ignored, and the labels keep whatever they showed before.
            override fun error() {
            }
        })
    }
}
