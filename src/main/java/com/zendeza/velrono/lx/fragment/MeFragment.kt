/*
 * Builds the account screen: it inflates the layout, sizes the header and banner from App.width,
 * wires taps that mostly pass through MainToken.isLoginActivity before opening another screen, and
 * fills a fixed four-column grid of service tiles. onViewCreated creates cPresenter before
 * anything uses it, and the fragment lifecycle runs it before onResume. Each onResume calls
 * ifLogin, which requests user info only when MainToken.isLogin is true. The reply goes to
 * infoView. On code 200, infoView writes the values into the views and into MainToken's shared
 * fields; on any other code it logs out, blanks the fields and opens LoginActivity.
 */
package com.zendeza.velrono.lx.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.AboutActivity
import com.zendeza.velrono.lx.activity.FragmentActivity
import com.zendeza.velrono.lx.activity.IdeaActivity
import com.zendeza.velrono.lx.activity.LoginActivity
import com.zendeza.velrono.lx.activity.ReBankActivity
import com.zendeza.velrono.lx.activity.RecyActivity
import com.zendeza.velrono.lx.activity.SetActivity
import com.zendeza.velrono.lx.activity.ShareHBActivity
import com.zendeza.velrono.lx.activity.store.StoreApplyActivity
import com.zendeza.velrono.lx.activity.user.EarActivity
import com.zendeza.velrono.lx.activity.user.KitYueActivity
import com.zendeza.velrono.lx.activity.user.LoveActivity
import com.zendeza.velrono.lx.activity.user.OrderActivity
import com.zendeza.velrono.lx.activity.user.UserActivity
import com.zendeza.velrono.lx.activity.user.WXInfoActivity
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.activity.web.WebKFActivity
import com.zendeza.velrono.lx.activity.web.WebTokenActivity
import com.zendeza.velrono.lx.adapter.ImageHolderStr
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.dialog.NickNameDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.HomeBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.StringUtils

class MeFragment : BaseFragment() {

    override fun showImg(image: String) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    /**
     * Set in onViewCreated before initBanner runs. initBanner dereferences it with !!, so that
     * order must stay.
     */
    var bannerV: HomeBannerView<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())

        bannerV = requireView().findViewById(R.id.banner)

        // The header card is 96% of the screen width, and its height is 0.4265 of that width. For
        // App.width 1080, the width is 1036 (1036.8 truncated) and the height is 442 (1036.8 ×
        // 0.4265 = 442.2).
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.width = (App.width * 0.96).toInt()
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.height = (App.width * 0.96 * 0.4265).toInt()
        // The banner pages come from MainToken.meImage as it stands now. Nothing in this class
        // rebuilds them later.
        initBanner()

        requireView().findViewById<ImageView>(R.id.meSet).setOnClickListener {
            startActivity(Intent(requireContext(), SetActivity::class.java))
        }
        // This view and up_grade both open the same member-upgrade page. The !! on upgrade_member
        // throws if that URL is still null.
        requireView().findViewById<RelativeLayout>(R.id.upData).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                WebTokenActivity.openMain(requireContext(), "会员升级", MainToken.upgrade_member!!)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.up_grade).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                WebTokenActivity.openMain(requireContext(), "会员升级", MainToken.upgrade_member!!)
            }
        }

        // Opens the code-entry dialog. When the user confirms, dialog.txt is sent to upGradeCode
        // and the server message is always toasted. Only code 200 reloads the user info through
        // infoView and closes the dialog. On any other code, or when error() is called, the dialog
        // stays open so the user can try again.
        requireView().findViewById<TextView>(R.id.upGrade).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                val dialog = NickNameDialog(requireContext(), 2)
                dialog.setYesOnclickListener(object : NickNameDialog.onYesOnclickListener {
                    override fun onYesClick() {
                        cPresenter!!.upGradeCode(dialog.txt, object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                ToastUtils.toast(bean.msg)
                                if (bean.code == 200) {
                                    cPresenter!!.getUserInfo(infoView)
                                    dialog.dismiss()
                                }
                            }

                            override fun error() {

                            }
                        })
                    }
                })
                dialog.show()
            }
        }

        // bu_order, yueKit and today all open KitYueActivity.
        requireView().findViewById<CardView>(R.id.bu_order).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                startActivity(Intent(requireContext(), KitYueActivity::class.java))
            }
        }
        requireView().findViewById<CardView>(R.id.gaoe).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                startActivity(Intent(requireContext(), ReBankActivity::class.java))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.task).setOnClickListener {
            if (MainToken.isLoginActivity(requireContext())) {
                FragmentActivity.openMain(requireContext(), 3, 0)
            }
        }
        // The grid takes no focus and is given the adapter below.
        requireView().findViewById<RecyclerView>(R.id.review).setFocusable(false)
        // Four columns, with scrolling turned off in both directions, so the grid never scrolls
        // its own items.
        requireView().findViewById<RecyclerView>(R.id.review).setLayoutManager(object : GridLayoutManager(context, 4) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        })

        // The adapter starts with getData()'s tiles. infoView later replaces them with setNewData
        // on success and clears them with setNull on failure.
        adapter = object : BaseQuickAdapter<HomeCateBean, BaseViewHolder>(R.layout.item_me_fuwu, getData()) {
            override fun convert(helper: BaseViewHolder, item: HomeCateBean, position: Int) {
                helper.setImageResource(R.id.image, item.img)
                        .setTextView(com.callemex.ccyui.R.id.name, item.name)
                        .setOnClickListener(R.id.all) {
                            // Routes a tap by item.option. Options 4, 5 and 6 check
                            // MainToken.isLogin directly and open LoginActivity when it is false.
                            // Options 0 to 3, 7 and 8 open their screen with no login check.
                            when (item.option) {
                                0 -> {
                                    startActivity(Intent(requireContext(), StoreApplyActivity::class.java))
                                }
                                1 -> {
                                    // The URL is taken from MainToken at tap time, so later
                                    // changes to common_problem are picked up.
                                    WebActivity.openMain(requireContext(), "常见问题", MainToken.common_problem)
                                }
                                2 -> {
                                    RecyActivity.openMain(requireContext(), 17)
                                }
                                3 -> {
                                    // Options 3 and 8 open the same kefu URL under different
                                    // titles. The !! throws if kefu is null.
                                    WebKFActivity.openMain(requireContext(), "专属客服", MainToken.kefu!!)
                                }


                                4 -> {
                                    // isLogin!! throws if the flag has never been set.
                                    if (MainToken.isLogin!!) {
                                        val intent = Intent(requireContext(), LoveActivity::class.java)
                                        // Option 4 opens LoveActivity with the extra
                                        // "LoveActivity" set to 1. Option 5 opens the same
                                        // activity without the extra.
                                        intent.putExtra("LoveActivity", 1)
                                        startActivity(intent)
                                    } else {
                                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                                    }
                                }
                                5 -> {
                                    if (MainToken.isLogin!!) {
                                        startActivity(Intent(requireContext(), LoveActivity::class.java))
                                    } else {
                                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                                    }
                                }
                                6 -> {
                                    if (MainToken.isLogin!!) {
                                        startActivity(Intent(requireContext(), IdeaActivity::class.java))
                                    } else {
                                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                                    }
                                }
                                7 -> {
                                    startActivity(Intent(requireContext(), AboutActivity::class.java))
                                }
                                8 -> {
                                    WebKFActivity.openMain(requireContext(), "商务合作", MainToken.kefu!!)
                                }
                            }
                        }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.review).setAdapter(adapter)


        requireView().findViewById<LinearLayout>(R.id.ear).setOnClickListener {
            // From here on the login gate is given requireActivity() rather than requireContext().
            // The check is otherwise the same.
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), EarActivity::class.java))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ear2).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), EarActivity::class.java))
            }
        }
        // Opens FragmentActivity with 2 as its first argument, where task above passes 3.
        requireView().findViewById<LinearLayout>(R.id.team).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                FragmentActivity.openMain(requireContext(), 2, 0)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.order).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), OrderActivity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.yueKit).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), KitYueActivity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.today).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), KitYueActivity::class.java))
            }
        }

        requireView().findViewById<LinearLayout>(R.id.yaoq).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), ShareHBActivity::class.java))
            }
        }
        requireView().findViewById<SimpleDraweeView>(R.id.face).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), UserActivity::class.java))
            }
        }

        requireView().findViewById<LinearLayout>(R.id.wxBind).setOnClickListener {
            if (MainToken.isLoginActivity(requireActivity())) {
                startActivity(Intent(requireContext(), WXInfoActivity::class.java))
            }
        }

        // These three views are only ever made visible here, never hidden. When matchShow is
        // false, their visibility is whatever the layout declares.
        if (MainToken.matchShow) {
            requireView().findViewById<CardView>(R.id.gaoe).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.bu_order).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ear).visibility = View.VISIBLE
        }
    }

    var adapter: BaseQuickAdapter<HomeCateBean, BaseViewHolder>? = null
    /**
     * Each call builds a new list of seven tiles. setNewData therefore always receives a fresh
     * instance rather than the list the adapter already holds.
     */
    fun getData(): ArrayList<HomeCateBean> {
        val list: ArrayList<HomeCateBean> = ArrayList()
        list.add(HomeCateBean(R.mipmap.me_1, 1, "常见问题"))
        list.add(HomeCateBean(R.mipmap.me_2, 2, "官方公告"))
        list.add(HomeCateBean(R.mipmap.me_4, 3, "专属客服"))
        list.add(HomeCateBean(R.mipmap.me_5, 4, "足迹"))
        list.add(HomeCateBean(R.mipmap.me_3, 5, "我的收藏"))
        list.add(HomeCateBean(R.mipmap.me_6, 6, "意见反馈"))
        list.add(HomeCateBean(R.mipmap.me_7, 7, "关于我们"))
        return list
    }


    /**
     * Refreshes the user data every time the screen becomes visible, so changes made on screens
     * opened from here appear on return.
     */
    override fun onResume() {
        super.onResume()
        ifLogin()
    }

    /**
     * No request is sent when logged out, so the views keep their last contents. The !! throws if
     * isLogin is null.
     */
    fun ifLogin() {
        if (MainToken.isLogin!!) {
            cPresenter!!.getUserInfo(infoView)
        }
    }

    /**
     * Kept in a field and shared by ifLogin and the upgrade-code flow, so both paths refresh the
     * screen the same way.
     */
    var infoView: BaseView<UserMessageBean> = object : BaseView<UserMessageBean> {
        override fun result(bean: UserMessageBean) {
            if (bean.code == 200) {
                // Returns before any MainToken field or grid item is touched when the view is gone
                // (the screen was left before the reply) or the inflated layout has no nickname
                // view. Every later lookup assumes the same layout.
                if (view?.findViewById<TextView>(R.id.nickname) == null){
                    return
                }
                // Restores the full tile list, which undoes an earlier setNull from a failed
                // reply.
                adapter!!.setNewData(getData())
                val userInfo = bean.result.userInfo
                val orderCount = bean.result.orderCount
                val leiji: TextView? = requireView().findViewById(R.id.leiji)
                leiji!!.text = userInfo.money
                // From here the reply is cached in MainToken alongside the view updates, so any
                // code that reads these fields afterwards sees this reply's values.
                MainToken.all_mamey = orderCount.total_money
                val today: TextView? = requireView().findViewById(R.id.today)
                today!!.text = userInfo.money_yuezhang
                MainToken.phone = userInfo.mobile
                MainToken.payment_password = userInfo.payment_password
                MainToken.weixin_user = userInfo.weixin_user
                MainToken.weixin_erweima = userInfo.weixin_erweima
                MainToken.relation_id = userInfo.relation_id
                MainToken.ali_account = userInfo.ali_account
                MainToken.yue_mamey = userInfo.money_yuezhang
                MainToken.realName = userInfo.name
                MainToken.wechat = userInfo.unionid
                val nickname: TextView? = requireView().findViewById(R.id.nickname)
                nickname!!.text = userInfo.nickname
                MainToken.nickName = userInfo.nickname
                val shareID: TextView? = requireView().findViewById(R.id.shareID)
                shareID!!.text = userInfo.invitation
                // The copy listener is replaced on every reply and captures this reply's
                // invitation code, so copying never uses an older value.
                requireView().findViewById<TextView>(R.id.copy).setOnClickListener {
                    StringUtils.setCopy(userInfo.invitation, requireActivity())
                }
                val gradeName: TextView? = requireView().findViewById(R.id.grade_name)
                // The !! throws if the reply has no group name. The nickname, share ID and
                // balances above have already been written by that point.
                gradeName!!.text = userInfo.userGroup_name!!
                // An empty weixin_user shows the "bind WeChat" label. Any other value, including
                // null, shows the "WeChat bound" label.
                if (userInfo.weixin_user == "") {
                    val wxCode: TextView? = requireView().findViewById(R.id.wxCode)
                    wxCode!!.text = "绑定微信"
                } else {
                    val wxCode: TextView? = requireView().findViewById(R.id.wxCode)
                    wxCode!!.text = "已绑定微信"
                }
                MainToken.userId = userInfo.id
                MainToken.invitation = userInfo.invitation
                MainToken.level = userInfo.level
                // An empty avatar leaves whatever image the view already shows.
                if (userInfo.avatar != "") {
                    requireView().findViewById<SimpleDraweeView>(R.id.face).setImageURI(userInfo.avatar)
                }
            } else {
                // logout() runs before LoginActivity starts, so the login screen opens with the
                // cached session already cleared. A screen already left is only logged out.
                MainToken.logout()
                if (view == null) return
                // Blanks the nickname and share ID and empties the grid, so a logged-out user sees
                // no stale account data if they come back.
                requireView().findViewById<TextView>(R.id.shareID).text = ""
                requireView().findViewById<TextView>(R.id.nickname).text = ""
                adapter!!.setNull()
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        // Failed requests are ignored, and the screen keeps the values from the last successful
        // reply.
        override fun error() {}
    }

    /**
     * Collects pic_image from each MainToken.meImage entry, in order. An empty list gives a banner
     * with no pages.
     */
    fun initBanner() {
        val banner: MutableList<String> = ArrayList()
        for (image in MainToken.meImage) banner.add(image.pic_image)
        val bannerView: HomeBannerView<String>? = requireView().findViewById(R.id.banner)
        // The banner is 95% of the screen width, and its height is 20% of that width. For
        // App.width 1080, that is 1026 × 205 (205.2 truncated). The view found here has the same
        // id as bannerV, so the sizing applies to the same banner.
        bannerView!!.layoutParams.width = (App.width * 0.95).toInt()
        bannerView.layoutParams.height = (App.width * 0.95 * 0.2).toInt()
        // The creator makes a new ImageHolderStr for each page. The two dot images are used for
        // the normal and selected page indicators, and the indicators are centred horizontally.
        bannerV!!.setPages(
                object : CBViewHolderCreator<ImageHolderStr> {
                    override fun createHolder(): ImageHolderStr {
                        return ImageHolderStr()
                    }
                }, banner)
                .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
    }
}
