/*
 * Shows one product's details. onCreate reads an id, a goods type and an option flag from the
 * intent, and CPresenter loads the detail into goodsView; on code 200, setData fills the price,
 * commission, coupon, shop and picture views. For goods types other than jd and pdd, setWebView
 * also fetches a description page and pulls jpg links from it into the picture list. setData
 * stores url and goodsDet, and the buy and share handlers route by goodsDet.shop.shop_type: tb/tm
 * use AliManage or tbLogin, pdd opens WebShopActivity, and jd goes through Kepler. mHandler is
 * created in onCreate, and the Kepler status callback uses it to post loading-dialog changes.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebShopActivity
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.adapter.ImageHolderStr
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.GoodsHtml
import com.zendeza.velrono.lx.dialog.MatchingDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrono.ccy.alibaic.AliManage
import com.kepler.jd.Listener.ActionCallBck
import com.kepler.jd.Listener.LoginListener
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KelperTask
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.GoodsDetBean
import com.callemex.ccyui.utli.Logger
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_good_details.*

import java.util.regex.Pattern

class GoodDetailsActivity : BaseActivity() {
    companion object {
        /**
         * POSITION is the extra key for the id; the keys POSITION+"1" and POSITION+"2" carry the
         * goods type and the option.
         */
        val POSITION = GoodDetailsActivity::class.java.simpleName
        var ID = ""
        fun openMain(context: Context, id: String,goods_type:String) {
            val intent = Intent(context, GoodDetailsActivity::class.java)
            intent.putExtra(POSITION, id)
            intent.putExtra(POSITION + "1", goods_type)
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        /**
         * Same as the overload above, but also passes option; onCreate treats option 1 as matching
         * mode.
         */
        fun openMain(context: Context, id: String,goods_type:String,option: Int) {
            val intent = Intent(context, GoodDetailsActivity::class.java)
            intent.putExtra(POSITION, id)
            intent.putExtra(POSITION + "1", goods_type)
            intent.putExtra(POSITION + "2", option)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * lastTime and time throttle the matching button: a click counts only if more than 5000 ms
     * have passed since the last accepted one. For example, after an accepted click at 10,000 ms,
     * a click at 14,000 ms gets a toast and one at 15,001 ms is sent.
     */
    var lastTime:Long = 0
    var time:Long = 5*1000
    var goods_id = ""
    var goods_type = ""
    var option = 0 //1为匹配
    /**
     * Shared by the first load in onCreate and the reload in onResume; on code 200 it asserts that
     * result is non-null before handing it to setData.
     */
    var goodsView: BaseView<GoodsDetBean> = object : BaseView<GoodsDetBean> {
        override fun result(bean: GoodsDetBean) {
            if (bean.code == 200) {
                setData(bean.result!!)
            } else {
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
        }
    }
    var url = ""
    /**
     * Starts as an empty DetailBean and is replaced in setData, so goPay on an unloaded screen
     * sees the default shop value.
     */
    var goodsDet=GoodsDetBean.ResultBean.DetailBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_details)
        cPresenter = CPresenter(this)
        // The keys match those written by openMain; option falls back to 0 when the shorter
        // overload launched the screen.
        goods_id = intent.getStringExtra(POSITION)
        goods_type = intent.getStringExtra(POSITION + "1")
        option = intent.getIntExtra(POSITION + "2", 0)
        mHandler = Handler()

        ivBack.setOnClickListener {
            finish()
        }
        initRcyPic()
        // Matching mode hides the scores label, shows tvCommit and wires it to getOrder.
        if(option==1){
            scores.visibility = View.GONE
            tvCommit.visibility = View.VISIBLE
            getOrder()
        }

        // Makes the banner a square whose side equals App.width.
        banner.layoutParams.width=App.width
        banner.layoutParams.height=App.width
        cPresenter!!.getGoodsDet(goods_id,goods_type, goodsView)
        ll_love.setOnClickListener {
            // MainToken.isLogin is asserted non-null, so a null value throws here instead of
            // counting as logged out.
            if(MainToken.isLogin!!){
                saveLove()
            }else{
                ToastUtils.toast("请先登录")
            }

        }
        // Only non-jd, non-pdd types fetch description images; jd and pdd pictures come from
        // small_images in setData.
        when(goods_type){
            "jd"->{

            }
            "pdd"->{

            }
            else->{
                setWebView()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate. A logged-in user without a relation_id gets one
        // fetched first, and then the details are requested again.
        if(MainToken.isLogin!!&&MainToken.relation_id==""){
            cPresenter!!.getRelation(object :BaseView<BaseBean>{
                override fun result(bean: BaseBean) {
                    if(bean.code==200){
                        MainToken.relation_id=bean.result.relation_id
                        cPresenter!!.getGoodsDet(goods_id,goods_type, goodsView)
                    }
                }

                override fun error() {
                }

            })
        }
    }

    fun getOrder() {
        tvCommit.setOnClickListener {
            if(System.currentTimeMillis()-lastTime>time){
                lastTime = System.currentTimeMillis()
                cPresenter!!.getMatchingBuy(ID, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        if (bean.code == 200) {
                            cPresenter!!.getShareOk("browseGoods")
                            // On success it reports the "browseGoods" share event, shows
                            // MatchingDialog with the result and finishes this activity once the
                            // dialog is dismissed.
                            val dialog = MatchingDialog(this@GoodDetailsActivity, bean.result)
                            dialog.show()
                            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                                finish()
                            })
                        } else {
                            ToastUtils.toast(bean.msg)
                        }
                    }

                    override fun error() {
                    }
                })
            }else{
                ToastUtils.toast("请稍后请求")
            }

        }
    }

    private var adapterPic: BaseQuickAdapter<String, BaseViewHolder>? = null
    private fun initRcyPic() {
        // This adapter is filled by both setData (pdd/jd) and setWebView, and each call to
        // setNewData replaces the list, so whichever response arrives last wins.
        adapterPic = AdapterUtil.goodPicListAdapter
        recycPic.layoutManager = LinearLayoutManager(this)
        recycPic.isFocusable = true
        recycPic.adapter = adapterPic
        recycPic.isNestedScrollingEnabled = false
    }

    private fun setData(result: GoodsDetBean.ResultBean) {
        //商品名称
        tvName.text = "          "+result.detail.title
        goodsDet = result.detail
        //去购买
        url = goodsDet.url
        //优惠券价格
        tvPrice.text = "¥" + goodsDet.coupon_price
        tvOldPrice.text = "¥" + goodsDet.price
        //销量
        tv_xl.text = "月销" + goodsDet.volume

        // The re2 visibility and the tv_up text set here are overwritten by the login check
        // further down, which decides their final state.
        if (goodsDet.upgrade_money == goodsDet.velrono_money) {
            re2.visibility = View.INVISIBLE
        } else {
            re2.visibility = View.VISIBLE
        }
        tv_up.text = "升级赚:" + goodsDet.upgrade_money + "元"
        //分享赚
        tv_sharezhuan.text = "分享赚:" + goodsDet.velrono_money + "元"

        //分享奖励
        scores.text = "" + goodsDet.scores + "LQ"
        //店铺
        if (result.detail.shop != null) {
            // The shop title and logo are updated only when shop is non-null; otherwise the views
            // keep their layout defaults.
            val shop: GoodsDetBean.ResultBean.DetailBean.ShopBean = result.detail.shop
            tv_qjd.text = shop.shop_title
            //店铺标志
            AdapterUtil.setImgB(img_dp, shop.pict_url)
        }

        Logger.e("setData","setData == "+result.detail.shop?.shop_type)
        // Matches the detail's shop_type; other values leave the store label and picture list unchanged.
        when (result.detail.shop?.shop_type) {
            "pdd" -> {
                tv_qjd1.text = "拼多多"
                ivState.setImageResource(R.mipmap.icon_pdd)
                //商品图片
                adapterPic!!.setNewData(result.detail.small_images)
            }
            "tm" -> {
                tv_qjd1.text = "天猫"
                ivState.setImageResource(R.mipmap.icon_tm2)

            }
            "tb" -> {
                tv_qjd1.text = "淘宝"
                ivState.setImageResource(R.mipmap.icon_tb)

            }
            "jd" -> {
                tv_qjd1.text = "京东"
                // For jd the platform icon is hidden; the pdd image is set but not visible.
                ivState.setImageResource(R.mipmap.icon_pdd)
                ivState.visibility = View.GONE
                //商品图片
                adapterPic!!.setNewData(result.detail.small_images)
            }
        }
        // The banner is always filled from small_images, whatever the shop type.
        setBannerData(result.detail.small_images)
        //去购买
        tvBuy.setOnClickListener {
            goPay()
        }
        rlQuan.setOnClickListener {
            goPay()
        }
        tv_yhq.text = "" + goodsDet.coupon_money
        // Only the exact string "0" hides the coupon row and its divider; any other text leaves
        // them visible.
        if (goodsDet.coupon_money == "0") {
            rlQuan.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            rlQuan.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        }
        // isCollect 1 marks the favourite as selected; saveLove later flips this state.
        if (goodsDet.isCollect == 1) {
            tvCollect.isSelected = true
        } else {
            tvCollect.isSelected = false
        }

        val isLogin = MainToken.isLogin!!
        if (isLogin) {
            // When logged in, re2 shows only if the two commissions differ; for example,
            // velrono_money "1.2" and upgrade_money "2.0" shows it with "升级赚: 2.0元". Logged-out
            // users never see it.
            if (goodsDet.velrono_money != goodsDet.upgrade_money) {
                tv_up.text = "升级赚: " + goodsDet.upgrade_money + "元"
                re2.visibility = View.VISIBLE
            } else {
                re2.visibility = View.INVISIBLE
            }
        } else {//没登录
            re2.visibility = View.INVISIBLE
        }

        //分享赚钱
        tvSharePrice.setOnClickListener {
            // isLogin() comes from BaseActivity. For tb/tm, an empty url makes the user authorise
            // through tbLogin(""); pdd and jd share at once; any other shop type does nothing.
            if (isLogin()) {
                when (goodsDet.shop?.shop_type) {
                    "tb", "tm" -> {
                        if(url==""){
                            ToastUtils.toast("淘宝商品授权之后才可以分享")
                            tbLogin("")
                        }else{
                            ShareGoodsActivity.openMain(this@GoodDetailsActivity,goodsDet)
                        }
                    }
                    "pdd", "jd" -> {
                        ShareGoodsActivity.openMain(this@GoodDetailsActivity,goodsDet)
                    }
                }
            }
        }
    }

    fun goPay() {
        if (!isLogin()) {
            return
        }
        // Routes the purchase by shop type. For tb/tm, an empty url calls tbLogin with this
        // goods_id instead of opening the link; any other shop type does nothing.
        when (goodsDet.shop?.shop_type) {
            "tb", "tm" -> {
                if (url == "") {
                    tbLogin(goods_id)
                } else {
                    AliManage.getInstance(this).showUrl3(url)
                }
            }
            "pdd" -> {
                WebShopActivity.openMain(this,"拼多多",url)
            }
            "jd" -> {
                // If the Kepler check succeeds, the jd page opens at once with timeout 15. If it
                // fails, the loading dialog is shown and Kepler login starts; mLoginListener then
                // opens the page. Both callbacks return false.
                KeplerApiManager.getWebViewService().checkLoginState(object : ActionCallBck() {
                    override fun onDateCall(code: Int, data: String): Boolean {
                        try {
                            mKelperTask =
                                KeplerApiManager.getWebViewService().openJDUrlPage(url, parameter, this@GoodDetailsActivity, mOpenAppAction, 15)

                        } catch (e:Exception) {
                            e.printStackTrace()
                            Logger.e("czy", "--Exception--$e")
                        }

                        return false
                    }

                    override fun onErrCall(code: Int, msg: String): Boolean {
                        Logger.e("ssssss", "onErrCall == $msg")
                        Logger.e("ssssss", "onErrCall == $code")
                        cPresenter!!.mLoadingDialog.show()
                        KeplerApiManager.getWebViewService()
                            .login(this@GoodDetailsActivity, mLoginListener)
                        return false
                    }
                })
            }
        }
    }

    /**
     * 商品详情
     */
    private fun setWebView() {
        val imgList =ArrayList<String>()
        // The base host can be overridden by the velrono.taobao system property; goods_id is
        // inserted into the data query as JSON, with quotes written as %22.
        cPresenter!!.getGoodsHtml(System.getProperty("velrono.taobao", "http://trade-acs.m.taobao.com") + "/gw/mtop.taobao.detail.getdesc/6.0/?data={%22id%22:%22"+goods_id+"%22}",object :BaseView<GoodsHtml>{
            override fun result(bean: GoodsHtml) {
                if(bean.data!=null){
                    val p = Pattern.compile("<img.*?>")
                    val m = p.matcher(bean.data.pcDescContent)
                    while(m.find()){
                        val indexOf = m.group().indexOf("src=\"")
                        val newString = m.group().subSequence(indexOf+5, m.group().length)
                        val jpg = newString.indexOf("jpg")
                        if(jpg!=-1){
                            imgList.add("http:"+newString.subSequence(0, jpg+3))
                        }
                    }
                    // The list is replaced only when data is non-null; errors leave the picture
                    // list as it was.
                    adapterPic!!.setNewData(imgList)
                }

            }

            override fun error() {
            }

        })
    }

    /**
     * 轮播
     *
     * @param url
     */
    private fun setBannerData(url: List<String>) {
        for (str in url) {
            Picasso.get()
                .load(str)
        }
        (banner as ConvenientBanner<String>).setPages(object : CBViewHolderCreator<Any> {
            override fun createHolder(): ImageHolderStr {
                return ImageHolderStr()
            }
        }, url)
            .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
    }

    private fun saveLove() {
        // The server message is always shown; the favourite state flips only on code 200, so it
        // stays in step with the server.
        cPresenter!!.getLove(goods_id, goods_type, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                ToastUtils.toast(bean.msg)
                if(bean.code==200){
                    tvCollect.isSelected = !tvCollect.isSelected
                }
            }

            override fun error() {
            }
        })
    }
    var mKelperTask: KelperTask? = null
    /**
     * This same attach parameter is passed to every openJDUrlPage call, from both the direct path
     * and the login path.
     */
    internal var parameter = KeplerAttachParameter()
    /**
     * The status is applied through mHandler, so the dialog changes run on the main thread where
     * onCreate built the handler. Status 1 shows the loading dialog and any other value dismisses
     * it, with dismiss exceptions ignored.
     */
    internal var mOpenAppAction: OpenAppAction = object : OpenAppAction {
        override fun onStatus(status: Int) {
            Logger.e("fffffff", "-京东--成功status == " + status)

            mHandler!!.post(object :Runnable{
                override fun run() {
                    if (status == 1) {
                        cPresenter!!.mLoadingDialog.show()
                    } else {
                        try {
                            cPresenter!!.mLoadingDialog.dismiss()
                        }catch (e:Exception){

                        }

                    }
                }

            })


        }
    }

    /**
     * authSuccess dismisses the dialog shown in onErrCall, then opens the jd page the same way
     * onDateCall does.
     */
    internal var mLoginListener: LoginListener = object : LoginListener() {
        override fun authSuccess() {
            Logger.e("fffffff", "-京东--成功")
            try {
                cPresenter!!.mLoadingDialog.dismiss()
            }catch (e:Exception){

            }
            try {
                mKelperTask =
                    KeplerApiManager.getWebViewService().openJDUrlPage(url, parameter, this@GoodDetailsActivity, mOpenAppAction, 15)

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("fffffff", "-京东--e == " + e)
            }

        }

        // A failed login only dismisses the loading dialog and logs; no page is opened.
        override fun authFailed(errCode: Int) {
            try {
                cPresenter!!.mLoadingDialog.dismiss()
            }catch (e:Exception){

            }

            Logger.e("fffffff", "-京东--errorCode == \$errorCode")
        }
    }
    /**
     * Assigned in onCreate; the Kepler status callback dereferences it with !!, so it relies on
     * onCreate having run.
     */
    var mHandler: Handler? = null
}
