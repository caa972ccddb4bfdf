/*
 * Sends HTTP requests through the HttpClient singleton and hands each BaseView a bean bound from
 * the JSON reply. A typical method fills the inherited params map, often with the MainToken token,
 * may show mLoadingDialog, and passes a callback that dismisses the dialog, binds the reply with
 * Gson and calls view.result, or calls view.error on network failure. params is shared by the
 * calls made on one presenter, so a method that doesn't clear it first also sends keys that
 * earlier calls left. Callbacks are either the project's JsonHttpResponse, given the reply as a
 * String, or loopj's JsonHttpResponseHandler, given a JSONObject.
 */
package com.zendeza.velrono.lx.http

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.CirleBean
import com.zendeza.velrono.lx.bean.CommentBean
import com.zendeza.velrono.lx.bean.DistrictBean
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.bean.GoodsHtml
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.GradeNewBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.MyVIPListBean
import com.zendeza.velrono.lx.bean.NearbyBean
import com.zendeza.velrono.lx.bean.RecordBean
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.zendeza.velrono.lx.bean.SchoolListBean
import com.zendeza.velrono.lx.bean.ShopBean
import com.zendeza.velrono.lx.bean.ShopDetBean
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.bean.TaskC1Bean
import com.zendeza.velrono.lx.bean.TaskCBean
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.bean.VerBean
import com.zendeza.velrono.lx.bean.YueBean
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.store.bean.StoreOrderBean
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.GoodsDetBean
import com.callemex.ccyui.bean.StrBean
import com.callemex.ccyui.bean.WxUserInfo
import com.callemex.ccyui.http.BasePresenter
import com.callemex.ccyui.http.HttpClient
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger
import com.callemex.ccyui.utli.SpUtils

import cz.msebera.android.httpclient.Header

import java.io.File

import org.json.JSONObject

/**
 * Declares no fields of its own. Every method works on params and mLoadingDialog, which come from
 * BasePresenter (the class that receives the Context given here), so calls on one instance share
 * both. When a method's parameter is also named params, it shadows the inherited map. The token is
 * then added to the caller's own map, and that key stays in the caller's map after the call
 * returns.
 */
class CPresenter(context: Context) : BasePresenter(context) {


    /**
     * Clears params first, so the logout request carries the token and nothing else.
     * MainToken.token must be set before this is called, because the !! throws
     * NullPointerException before any request is made.
     */
    fun getLogout(view: BaseView<BaseBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.LOGOUT, params, object : JsonHttpResponse() {
                // Dismissal sits in its own try, so a failure while closing the dialog can't stop
                // the reply from being bound and delivered to the view.
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getLogout  onSuccess== $response")
                    try {
                        // Worked case for a null reply: response.toString() yields the text
                        // "null", Gson returns null for it, and assigning that to the non-null
                        // BaseBean throws. The catch then logs, and the view gets neither result
                        // nor error.
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getLogout Exception =$e")
                    }
                }

                // Failure order is dismiss, toast, log, then view.error, so the view's error
                // handling runs after the dialog is gone.
                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getLogout  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads the RECHARGE2 list into a TaskBean, using a freshly cleared params map that holds only
     * the token. The dialog is shown for every call to this method.
     */
    fun getReTypeList(view: BaseView<TaskBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.RECHARGE2, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    try {
                        // eJson gets the raw reply text. For a null reply it receives the string
                        // "null", because Kotlin's toString on a null reference returns that text
                        // instead of throwing.
                        Logger.eJson("getReTypeList", response.toString())
                        val bean: TaskBean = Gson().fromJson(response.toString(), TaskBean::class.java)
                        view.result(bean)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getReTypeList Exception =$e")
                    }
                }

                // Network failures show a toast before anything else, then dismiss the dialog and
                // report view.error.
                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("您的网络不稳定，请重试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getOrderAll  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds the token to the caller's map and posts it to RECHARGE_SUBMIT. The caller's map still
     * holds the token afterwards. The map is wrapped in loopj RequestParams and sent through
     * HttpClient.post with a loopj JsonHttpResponseHandler, rather than through the String-based
     * JsonHttpResponse used by most methods.
     */
    fun addRecharge2(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .post(HttpAPI.RECHARGE_SUBMIT, RequestParams(params), object : JsonHttpResponseHandler() {
                // loopj has already parsed the body into a JSONObject, and toString serialises it
                // again so Gson can bind it. Only this JSONObject overload is overridden. A reply
                // whose top level is a JSON array goes to loopj's default array handler and
                // reaches neither result nor error.
                override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    try {
                        Logger.eJson("addRecharge", response.toString())
                        val bean: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(bean)
                    } catch (e: Exception) {
                        // A binding failure here reports view.error as well as logging, unlike most
                        // JsonHttpResponse methods here, which only log.
                        view.error()
                        Logger.e("ddddddddd", "addRecharge Exception =$e")
                    }
                }

                // loopj calls this overload when the failed reply can't be read as JSON; the
                // overload below also forwards here. The responseString argument is not used. Only
                // the throwable is logged before the toast and view.error.
                override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                    ToastUtils.toast("您的网络不稳定，请重试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "addRecharge  onFailure$throwable")
                    view.error()
                }

                // loopj calls this overload when the failed reply did parse as JSON. Forwarding it
                // to the String overload gives both kinds of failure the same toast, dismissal and
                // view.error. A null errorResponse becomes the text "null" through Kotlin's
                // toString, which the target ignores anyway.
                override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
                    onFailure(statusCode, headers, errorResponse.toString(), throwable)
                }
            })
    }

    /**
     * Fetches CATEGORY with an emptied params map and no token, so it has no login precondition.
     * No dialog is shown here, but both callbacks still dismiss mLoadingDialog. A dialog shown by
     * another call on this presenter would therefore close when this reply arrives.
     */
    fun getCate(view: BaseView<HomeCateBean>) {
        params.clear()
        HttpClient.getInstance()
            .get(HttpAPI.CATEGORY, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("HttpClient", "HttpClient  onSuccess== HttpAPI.CATEGORY$response")
                    try {
                        // The whole category reply is bound as a HomeCateBean. A body that Gson
                        // can't map throws inside the try, and the view then hears nothing.
                        val cateBeans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(cateBeans)
                    } catch (e: Exception) {
                        Logger.e("HttpClientdd", "HttpClient Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("哎呀出错了，请重试！")
                    Logger.e("HttpClient", "HttpClient onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Reads RECHARGE with only the token, after a clear, and binds the reply as a HomeCateBean,
     * which is the type the BaseView is declared for. The dialog is shown for every call, and it
     * is dismissed on both success and failure.
     */
    fun getBankList(view: BaseView<HomeCateBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.RECHARGE, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getBankList  onSuccess== $response")
                    try {
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getBankList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getBankList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages through whichever list lives at the given url. The dialog appears only for page 1, but
     * both callbacks dismiss regardless. For example, getWithdraw(url, 3, v) sends {page: "3",
     * token} with no dialog shown. getWithdraw(url, 1, v) sends page "1" and shows the dialog
     * until the reply or failure arrives.
     */
    fun getWithdraw(url: String, page: Int, view: BaseView<WithdrawBean>) {
        params.clear()
        if (page == 1)
            mLoadingDialog.show()
        // page is sent as its decimal string, so 1 becomes "1"; the page numbering is whatever the
        // caller passes.
        params.put("page", page.toString())
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getWithdraw  onSuccess== $response")
                    try {
                        val beans: WithdrawBean = Gson().fromJson(response.toString(), WithdrawBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getWithdraw Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getWithdraw  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * SysConficCallback stores the settings in MainToken and CApp.
     */
    fun getSysConfic() {
        // No view is involved, and MainToken.token is never read, so this call has no token
        // precondition. params is emptied so that keys left by other calls don't reach
        // SYSTEM_CONFIG.
        params.clear()
        HttpClient.getInstance()
            .get(HttpAPI.SYSTEM_CONFIG, params, SysConficCallback())
    }

    /**
     * Uses the same CATEGORY endpoint as getCate, narrowed by type "share" and isTop "0" after a
     * clear. No token is sent, and the dialog is shown until either callback dismisses it.
     */
    fun getSendCate(view: BaseView<HomeCateBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("type", "share")
        params.put("isTop", "0")
        HttpClient.getInstance()
            .get(HttpAPI.CATEGORY, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendCate  onSuccess== $response")
                    try {
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSendCate Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendCate  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Posts a caller-built RequestParams to YJ_PAY through loopj's JsonHttpResponseHandler, with
     * no dialog and no toast. The token is passed without !!, so Kotlin inserts no null check on
     * this line. The caller's RequestParams gains the token key as a side effect.
     */
    fun getPayRecharge(params: RequestParams, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token)
        HttpClient.getInstance().post(HttpAPI.YJ_PAY, params, object : JsonHttpResponseHandler() {
            // No dialog is involved, so success goes straight to binding; a body that doesn't bind
            // is only logged.
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                Logger.e("ddddddd", "getPayRecharge  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getPayRecharge Exception =$e")
                }
            }

            // Failure reports view.error without a toast, so the view is responsible for telling
            // the user.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                Logger.e("ddddddd", "getPayRecharge  onFailure$throwable")
                view.error()
            }

            // Routes a JSON-bodied failure into the String overload above, so both failure shapes
            // end in the same log and view.error.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
                onFailure(statusCode, headers, errorResponse.toString(), throwable)
            }
        })
    }

    /**
     * Sends id and the token to YUEBAO_VELRONO, but params isn't cleared first. Keys left by
     * earlier calls on this presenter go out too; after getWX("2", v), for instance, the type key
     * would still be present. Putting id again replaces any earlier id, since map keys are unique.
     */
    fun getMoney(id: String, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        params.put("id", id)
        mLoadingDialog.show()
        HttpClient.getInstance()
            .get(HttpAPI.YUEBAO_VELRONO, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getMoney  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getMoney Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    view.error()
                    Logger.e("ddddddd", "getMoney  onFailure$throwable")
                }
            })
    }

    /**
     * Fetches GET_USER_BANKCARD with only the token after a clear and binds the reply into a
     * BaseBean. The dialog covers the wait and is dismissed in both callbacks.
     */
    fun getBankInfo(view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        mLoadingDialog.show()
        HttpClient.getInstance()
            .get(HttpAPI.GET_USER_BANKCARD, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getBankInfo  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getBankInfo Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    view.error()
                    Logger.e("ddddddd", "getBankInfo  onFailure$throwable")
                }
            })
    }

    /**
     * Posts shop_id to SHOPDETAILS without clearing params and without adding a token. Whatever
     * earlier calls left in the map, such as a token or a page, is posted as well. No dialog is
     * shown.
     */
    fun getShopDet(id: String, view: BaseView<ShopDetBean>) {
        params.put("shop_id", id)
        HttpClient.getInstance().post(HttpAPI.SHOPDETAILS, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getShopDet  onSuccess== $response")
                try {
                    val beans: ShopDetBean = Gson().fromJson(response.toString(), ShopDetBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShopDet Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getShopDet  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds the position stored in MainToken to the caller's map before querying SHOPLIST. lng, lat
     * and city must all be non-null when this runs, because each goes through !!, which throws
     * before any request is made. The caller's map is changed in place.
     */
    fun getNearbyList(params: HashMap<String, String>, view: BaseView<NearbyBean>) {
        params.put("longitude", MainToken.lng!!)
        params.put("latitude", MainToken.lat!!)
        params.put("city", MainToken.city!!)
        params.remove("city")
        HttpClient.getInstance()
            .get(HttpAPI.SHOPLIST, params, object : JsonHttpResponse() {
                // No dialog or toast is involved here; success binds a NearbyBean, and failure
                // only logs and calls view.error.
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getNearbyList  onSuccess== $response")
                    try {
                        val beans: NearbyBean = Gson().fromJson(response.toString(), NearbyBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getNearbyList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getNearbyList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Answers from SpUtils storage when it can. On that path view.result runs synchronously inside
     * this call rather than later from a network callback, so callers must be ready for a result
     * before this method returns.
     */
    fun getDistrict(city: String, view: BaseView<DistrictBean>) {
        params.clear()
        // Use the district data stored for this city, otherwise fetch it
        val stored = SpUtils.getInstance(App.application).getString(city, "")
        Logger.e("ddddddd", "getDistrict  str== $stored")
        // An empty string is the default passed to getString, so a city with no stored entry takes
        // the network branch.
        if (stored != "") {
            val beans: DistrictBean = Gson().fromJson(stored, DistrictBean::class.java)
            view.result(beans)
        } else {
            // The city is appended straight onto the DISTRICT path, not sent as a parameter. It is
            // also handed to GetDistrictCallback along with the view, and the request goes through
            // HttpClient.getNull with the emptied params.
            HttpClient.getInstance()
                .getNull(HttpAPI.DISTRICT + city, params, GetDistrictCallback(city, view))
        }
    }

    /**
     * Same flow as getSendCate, but with type "shopcate", after a clear and with no token. Its log
     * lines carry the getSendCate label, so search for that label when tracing this request.
     */
    fun getShopCate2(view: BaseView<HomeCateBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("type", "shopcate")
        params.put("isTop", "0")
        HttpClient.getInstance()
            .get(HttpAPI.CATEGORY, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendCate  onSuccess== $response")
                    try {
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSendCate Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendCate  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Passes a fresh empty HashMap instead of the shared params. Nothing left by earlier calls is
     * sent, and params itself stays untouched for the next call.
     */
    fun getStoreBanner(view: BaseView<HomeCateBean>) {
        HttpClient.getInstance()
            .get(HttpAPI.SHOP_BANNER, HashMap<String, String>(), object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getStoreBanner  onSuccess== $response")
                    try {
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getStoreBanner Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getStoreBanner  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages YUEBAO_LIST with the token and page after a clear. No dialog is involved for any page,
     * so the view must show its own progress if it wants any.
     */
    fun getYueMake(page: Int, view: BaseView<YueBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.YUEBAO_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getYueMake  onSuccess== $response")
                    try {
                        val beans: YueBean = Gson().fromJson(response.toString(), YueBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getYueMake Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getYueMake  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Uses the caller's map as given, plus the token. The dialog shows only when the map's page
     * value is exactly the string "1". A page given as "01", or a map with no page entry, loads
     * without the dialog, while both callbacks still dismiss.
     */
    fun getVIPListNet(params: HashMap<String, String>, view: BaseView<HomeCateBean>) {
        if (params["page"] == "1")
            mLoadingDialog!!.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.TEAMMEMBERS, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    mLoadingDialog?.dismiss()
                    Logger.e("ddddddd", "getVIPListNet  onSuccess== $response")
                    try {
                        // Team members are bound as a HomeCateBean; a parse failure is logged
                        // without the method name, under the bare "Exception =" text.
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    mLoadingDialog!!.dismiss()
                    Logger.e("ddddddd", "getVIPListNet  onFailure$throwable")
                    view.error()
                }
            })
    }


    /**
     * Overload without a map. It adds the token to the shared params without clearing them and
     * fetches MY_TEAM_LIST_NEW into a MyVIPListBean, with no dialog. A page key left by another
     * call would be sent along.
     */
    fun getVIPListNet(view: BaseView<MyVIPListBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.MY_TEAM_LIST_NEW, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getVIPListNet  onSuccess== $response")
                try {
                    val beans: MyVIPListBean = Gson().fromJson(response.toString(), MyVIPListBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getVIPListNet Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getVIPListNet  onFailure$throwable")
                view.error()
            }
        })
    }


    /**
     * The version code is appended directly to UPDATESTATUS rather than sent as a parameter; with
     * a version code of 12 the path ends in 12. String concatenation turns an unset version code
     * into the text "null" instead of throwing. The request goes through getNull with params
     * uncleared.
     */
    fun getVersion(view: BaseView<BaseBean>) {
        HttpClient.getInstance().getNull(HttpAPI.UPDATESTATUS + MainToken.versionCode, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getVersion  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getVersion Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getVersion  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds type and the token to SIGLE_KEFU's request without clearing params. An earlier call's
     * keys travel along, but a repeated call replaces type, since each key holds one value.
     */
    fun getWX(type: String, view: BaseView<BaseBean>) {
        params.put("type", type)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.SIGLE_KEFU, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getWX  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getWX Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getWX  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sets rid to this app install's JPush registration ID, adds the token, and posts both to
     * SHOW. params isn't cleared, so the post also carries any keys earlier calls left.
     */
    fun getUserInfo(view: BaseView<UserMessageBean>) {
        params["rid"] = JPushInterface.getRegistrationID(App.application)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .post(HttpAPI.SHOW, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getUserInfo  onSuccess== $response")
                    try {
                        // The profile reply is bound as a UserMessageBean; no dialog was shown, so
                        // nothing is dismissed on either path.
                        val beans: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getUserInfo Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getUserInfo  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches TASK_COUPON_LIST into a TaskCBean with the token added to the uncleared params,
     * without a dialog or toast.
     */
    fun getTaskCList(view: BaseView<TaskCBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.TASK_COUPON_LIST, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getTaskCList  onSuccess== $response")
                try {
                    val beans: TaskCBean = Gson().fromJson(response.toString(), TaskCBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getTaskCList Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getTaskCList  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Loads MATCHING_TIME with only the token after a clear, under the dialog. The failure path
     * calls view.error before logging, which affects only the order of log output.
     */
    fun getMatchingTime(view: BaseView<BaseBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.MATCHING_TIME, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                Logger.eJson("getMatchingTime", response.toString())
                try {
                    val bean: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getMatchingTime Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                view.error()
                Logger.e("ddddddd", "getMatchingTime  onFailure$throwable")
            }
        })
    }

    /**
     * In this method, dismissal comes after view.result inside the parsing try, so the view
     * handles the notice while the dialog is still showing. On network failure the dialog is
     * dismissed before the toast and view.error.
     */
    fun getGongGao(view: BaseView<BaseBean>) {
        params.clear()
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.GONGGAO, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.eJson("getGongGao", response.toString())
                try {
                    val bean: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(bean)
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGongGao Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                view.error()
                Logger.e("ddddddd", "getGongGao  onFailure$throwable")
            }
        })
    }

    /**
     * Adds the token to the caller's map for TASK_COUPON_USER_LIST and binds a TaskC1Bean. The
     * shared params is not touched, because the parameter shadows it.
     */
    fun getTaskCUserList(params: HashMap<String, String>, view: BaseView<TaskC1Bean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.TASK_COUPON_USER_LIST, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getTaskCUserList  onSuccess== $response")
                try {
                    val beans: TaskC1Bean = Gson().fromJson(response.toString(), TaskC1Bean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getTaskCUserList Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getTaskCUserList  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends type and the token to SHAREAPP without clearing params, so earlier keys go along. No
     * dialog or toast is involved.
     */
    fun shareApp(type: String, view: BaseView<BaseBean>) {
        params.put("type", type)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.SHAREAPP, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "shareApp  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "shareApp Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "shareApp  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Posts the caller's map to USERNAME as given. This method adds no token, so only what the
     * caller placed in the map is sent from here. A successful reply is bound as a
     * UserMessageBean.
     */
    fun upUserInfo(params: HashMap<String, String>, view: BaseView<UserMessageBean>) {
        HttpClient.getInstance()
            .post(HttpAPI.USERNAME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "upUserInfo  onSuccess== $response")
                    try {
                        val beans: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "upUserInfo Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "upUserInfo  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends shop_id and money to GET_VELRONO without clearing params and without adding a token of
     * its own. A token left by an earlier call would still be included.
     */
    fun getShopVelrono(shop_id: String, money: String, view: BaseView<BaseBean>) {
        params.put("shop_id", shop_id)
        params.put("money", money)
        HttpClient.getInstance().get(HttpAPI.GET_VELRONO, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getShopVelrono  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShopVelrono Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getShopVelrono  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Checks APPLY_SHOP_INFO with only the token after a clear. The dialog is shown before the
     * request and dismissed by both callbacks.
     */
    fun getStoreState(view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.APPLY_SHOP_INFO, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getStoreState  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getStoreState Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getStoreState  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads SHARE_CENTER with only the token into an EarBean, under the dialog, and toasts on
     * network failure.
     */
    fun getTaskShare(view: BaseView<EarBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.SHARE_CENTER, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getTaskShare  onSuccess== $response")
                    try {
                        val beans: EarBean = Gson().fromJson(response.toString(), EarBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTaskShare Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTaskShare  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends the caller's store application map, plus the token, to APPLY_SHOP as a GET, under the
     * dialog. The caller's map keeps the added token.
     */
    fun commitStoreInfo(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.APPLY_SHOP, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "commitStoreInfo  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "commitStoreInfo Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "commitStoreInfo  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds the token to the caller's map for FANS_LIST, with no dialog; the reply is bound as a
     * FansListBean.
     */
    fun getFansList(params: HashMap<String, String>, view: BaseView<FansListBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.FANS_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getFansList  onSuccess== $response")
                    try {
                        val beans: FansListBean = Gson().fromJson(response.toString(), FansListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getFansList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getFansList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages FANS_LIST, the same endpoint as getFansList, but builds the request itself from page
     * and level after a clear. The dialog appears only for page 1. For example, getTeamList(2,
     * "1", v) sends page "2", level "1" and the token, with no dialog.
     */
    fun getTeamList(page: Int, type: String, view: BaseView<FansListBean>) {
        if (page == 1)
            mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        params.put("level", type)
        HttpClient.getInstance()
            .get(HttpAPI.FANS_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getTeamList  onSuccess== $response")
                    try {
                        val beans: FansListBean = Gson().fromJson(response.toString(), FansListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTeamList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTeamList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds the token to the caller's map for ORDER_LIST and binds a TaoOrderBean, with no dialog.
     */
    fun getOrderList(params: HashMap<String, String>, view: BaseView<TaoOrderBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.ORDER_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getOrderList  onSuccess== $response")
                    try {
                        val beans: TaoOrderBean = Gson().fromJson(response.toString(), TaoOrderBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getOrderList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getOrderList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Same shape as getOrderList, but against YZGOODSORDER_LIST; both bind the reply as
     * TaoOrderBean.
     */
    fun getMatchOrderList(params: HashMap<String, String>, view: BaseView<TaoOrderBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.YZGOODSORDER_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getMatchOrderList  onSuccess== $response")
                    try {
                        val beans: TaoOrderBean = Gson().fromJson(response.toString(), TaoOrderBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getMatchOrderList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getMatchOrderList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds the token to the caller's map for GRADE_ORDER_LIST and binds StoreOrderBean, the order
     * bean from the store package rather than TaoOrderBean.
     */
    fun getGeadeOrderList(params: HashMap<String, String>, view: BaseView<StoreOrderBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.GRADE_ORDER_LIST, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getGeadeOrderList  onSuccess== $response")
                    try {
                        val beans: StoreOrderBean = Gson().fromJson(response.toString(), StoreOrderBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getGeadeOrderList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getGeadeOrderList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends the caller's map plus the token to CHANGEREMARKS and reports the BaseBean reply, with
     * no dialog.
     */
    fun getChangeFans(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.CHANGEREMARKS, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getChangeFans  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getChangeFans Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getChangeFans  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends the code with the token to PAYCODE after a clear, so nothing from earlier calls is
     * included. No dialog is shown.
     */
    fun upGradeCode(code: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("code", code)
        HttpClient.getInstance()
            .get(HttpAPI.PAYCODE, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "upGradeCode  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "upGradeCode Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "upGradeCode  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends the caller's withdrawal map plus the token to WITHDRAW_SUBMIT as a GET, with no dialog
     * or toast. Failures reach the view only through view.error.
     */
    fun kitMoney(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.WITHDRAW_SUBMIT, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "kitMoney  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "kitMoney Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "kitMoney  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Same flow as kitMoney, but against YUEZHANG_TIXIAN, with the token added to the caller's
     * map.
     */
    fun kitYueMoney(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.YUEZHANG_TIXIAN, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "kitYueMoney  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "kitYueMoney Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "kitYueMoney  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends only the id after a clear, with no token, so it works without a stored token. The
     * reply is bound as a HomeCateBean.
     */
    fun getAdImage(id: String, view: BaseView<HomeCateBean>) {
        params.clear()
        params.put("id", id)
        HttpClient.getInstance().get(HttpAPI.GETPIC, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getAdImage  onSuccess== $response")
                try {
                    val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getAdImage Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getAdImage  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Pages SHARELOG with the token after a clear. No dialog is shown here, but both callbacks
     * dismiss mLoadingDialog, which closes any dialog another call on this presenter opened.
     */
    fun getShareLog(page: Int, view: BaseView<FansListBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.SHARELOG, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShareLog  onSuccess== $response")
                    try {
                        val beans: FansListBean = Gson().fromJson(response.toString(), FansListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getShareLog Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShareLog  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Same as getShareLog, but against LIVENESSLOG. Its log lines carry the getShareLog label, so
     * the two requests read alike in the log.
     */
    fun getLivenessLog(page: Int, view: BaseView<FansListBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.LIVENESSLOG, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShareLog  onSuccess== $response")
                    try {
                        val beans: FansListBean = Gson().fromJson(response.toString(), FansListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getShareLog Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShareLog  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages CONTRIBUTIONLOG with the token after a clear and binds FansListBean, the same bean as
     * the other log lists.
     */
    fun getContrbute(page: Int, view: BaseView<FansListBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.CONTRIBUTIONLOG, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getContrbute  onSuccess== $response")
                    try {
                        val beans: FansListBean = Gson().fromJson(response.toString(), FansListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getContrbute Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getContrbute  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches SHOP_LIST with an emptied params map and no token; both callbacks dismiss the
     * dialog, although none is shown here.
     */
    fun getShopList(view: BaseView<HomeCateBean>) {
        params.clear()
        HttpClient.getInstance().get(HttpAPI.SHOP_LIST, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                Logger.e("ddddddd", "getShopList  onSuccess== $response")
                try {
                    val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShopList Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                Logger.e("ddddddd", "getShopList  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Same as getShopList, but against SHOP_LIST4.
     */
    fun getShopList4(view: BaseView<HomeCateBean>) {
        params.clear()
        HttpClient.getInstance().get(HttpAPI.SHOP_LIST4, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                Logger.e("ddddddd", "getShopList4  onSuccess== $response")
                try {
                    val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShopList4 Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog?.dismiss()
                } catch (e: Exception) {
                }
                Logger.e("ddddddd", "getShopList4  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * The three getEarDet overloads all add to the shared params without clearing it. After
     * getEarDet("a", "2", v), a following getEarDet("b", v) still sends level "2", because only
     * token and type are overwritten.
     */
    fun getEarDet(type: String, view: BaseView<EarBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        params.put("type", type)
        HttpClient.getInstance()
            .get(HttpAPI.INCOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("getEarDet", response.toString())
                    try {
                        val beans: EarBean = Gson().fromJson(response.toString(), EarBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getEarDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getEarDet  onFailure$throwable")
                    view.error()
                }
            })
    }


    /**
     * Adds level to the INCOME request. That key stays in params for later calls until something
     * clears it.
     */
    fun getEarDet(type: String, level: String, view: BaseView<EarBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        params.put("type", type)
        params.put("level", level)
        HttpClient.getInstance()
            .get(HttpAPI.INCOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("getEarDet", response.toString())
                    try {
                        val beans: EarBean = Gson().fromJson(response.toString(), EarBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getEarDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getEarDet  onFailure$throwable")
                    view.error()
                }
            })
    }


    /**
     * Reports the event named by type to TASK_MAKE and binds the reply as a StrBean. params isn't
     * cleared first.
     */
    fun getShareOk(type: String, view: BaseView<StrBean>) {
        params.put("token", MainToken.token!!)
        params.put("event", type)
        HttpClient.getInstance().get(HttpAPI.TASK_MAKE, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getShareOk  onSuccess== $response")
                try {
                    val beans: StrBean = Gson().fromJson(response.toString(), StrBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShareOk Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getShareOk  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Overload without a view. The reply and any failure are only logged, so the caller learns
     * nothing about the outcome.
     */
    fun getShareOk(type: String) {
        params.put("token", MainToken.token!!)
        params.put("event", type)
        HttpClient.getInstance().get(HttpAPI.TASK_MAKE, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getShareOk  onSuccess== $response")
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getShareOk  onFailure$throwable")
            }
        })
    }

    /**
     * Reads SCORE_INCOME rather than INCOME. Any type or level left in params by the other
     * overloads is sent as well.
     */
    fun getEarDet(view: BaseView<EarBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.SCORE_INCOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("getEarDet", response.toString())
                    try {
                        val beans: EarBean = Gson().fromJson(response.toString(), EarBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getEarDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getEarDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads TASK_INCOME into a TaskBean, with the token added to the uncleared params and the
     * dialog covering the wait.
     */
    fun getTaskDet(view: BaseView<TaskBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.TASK_INCOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("getTaskDet", response.toString())
                    try {
                        val beans: TaskBean = Gson().fromJson(response.toString(), TaskBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTaskDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTaskDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads FANS_INCOME with the token on the uncleared params. The reply is logged through eJson
     * under the generic "ddddddd" tag rather than the method name.
     */
    fun getTeamDet(view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.FANS_INCOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("ddddddd", response.toString())
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTeamDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTeamDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads YUEBAO with only the token after a clear, under the dialog, and toasts on network
     * failure.
     */
    fun getYueDet(view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.YUEBAO, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getYueDet  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getYueDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getYueDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads MATCHINGAMOUNT with only the token after a clear.
     */
    fun getPiPeiMoney(view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.MATCHINGAMOUNT, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getPiPeiMoney  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        // Here a reply that doesn't bind still produces a view.error call, after
                        // the log line.
                        Logger.e("ddddddddd", "getPiPeiMoney Exception =$e")
                        view.error()
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getPiPeiMoney  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends coupon_id with the token to COUPON_RECEIVE after a clear. A binding failure reports
     * view.error here as well.
     */
    fun getTask(coupon_id: String, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("coupon_id", coupon_id)
        HttpClient.getInstance()
            .get(HttpAPI.COUPON_RECEIVE, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getTaskgetTask  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTask Exception =$e")
                        view.error()
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTask  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends num under the key score and phone under the key account, with the token, after a
     * clear. Both are passed through exactly as given, with no checks in this method.
     */
    fun getTurnYB(num: String, phone: String, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("account", phone)
        params.put("score", num)
        HttpClient.getInstance()
            .get(HttpAPI.GIVEN, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("getTurnYB", response.toString())
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getTurnYB Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getTurnYB  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends id with the token to MATCHING_BUY after a clear. A reply that fails to bind calls
     * view.error after logging under the getYueDet label.
     */
    fun getMatchingBuy(id: String, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("id", id)
        HttpClient.getInstance()
            .get(HttpAPI.MATCHING_BUY, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.eJson("ddddddd", response!!)
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getYueDet Exception =$e")
                        view.error()
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getYueDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches SHOP_DETAILED with token and type after a clear. No dialog is involved, and failure
     * has no toast.
     */
    fun getShopEarDet(type: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("type", type)
        HttpClient.getInstance().get(HttpAPI.SHOP_DETAILED, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getShopEarDet  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getShopEarDet Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getShopEarDet  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends type and id with the token to POINT_FORWARDING after a clear, showing the dialog after
     * params is built.
     */
    fun getSchoolZan(type: String, id: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("type", type)
        params.put("id", id)
        mLoadingDialog.show()
        HttpClient.getInstance()
            .get(HttpAPI.POINT_FORWARDING, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSchoolZan  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSchoolZan Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getSchoolZan  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads SCHOOL_HOME with only the token into a SchoolHomeBean, under the dialog.
     */
    fun getSchoolHome(view: BaseView<SchoolHomeBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        mLoadingDialog.show()
        HttpClient.getInstance()
            .get(HttpAPI.SCHOOL_HOME, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSchoolHome  onSuccess== $response")
                    try {
                        val beans: SchoolHomeBean = Gson().fromJson(response.toString(), SchoolHomeBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSchoolHome Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getSchoolHome  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages SCHOOL_LIST_DATA by channel_id and type after a clear, with the dialog only for page
     * 1. For example, getSchoolListData("3", "a", 1, v) sends channel_id "3", type "a", the token
     * and page "1".
     */
    fun getSchoolListData(channel_id: String, type: String, page: Int, view: BaseView<SchoolListBean>) {
        params.clear()
        if (page == 1)
            mLoadingDialog.show()
        params.put("channel_id", channel_id)
        params.put("type", type)
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.SCHOOL_LIST_DATA, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSchoolListData  onSuccess== $response")
                    try {
                        val beans: SchoolListBean = Gson().fromJson(response.toString(), SchoolListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSchoolListData Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getSchoolListData  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds the token to the caller's map for HOMEGOODS and binds a GoodsListBean, with no dialog.
     */
    fun getHomeGoodsList(params: HashMap<String, String>, view: BaseView<GoodsListBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.HOMEGOODS, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getHomeGoodsList  onSuccess== $response")
                    try {
                        val beans: GoodsListBean = Gson().fromJson(response.toString(), GoodsListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getHomeGoodsList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getHomeGoodsList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends level to UP_USER_LEVEL with the token on the uncleared params, so earlier keys travel
     * along.
     */
    fun getUpGrade(level: String, type: String, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        params.put("level", level)
        params.put("type", "1")
        HttpClient.getInstance()
            .get(HttpAPI.UP_USER_LEVEL, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getUpGrade  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getUpGrade Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getUpGrade  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches GET_UPDATE_LEVEL into a GradeNewBean, with the token added to the uncleared params.
     */
    fun getGradeNew(view: BaseView<GradeNewBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.GET_UPDATE_LEVEL, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getGradeNew  onSuccess== $response")
                    try {
                        val beans: GradeNewBean = Gson().fromJson(response.toString(), GradeNewBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getGradeNew Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getGradeNew  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Posts the caller's RequestParams to SAVEHEADPIC unchanged, so any token must already be in
     * them. It uses the loopj handler, with the same forwarding of JSON-bodied failures as
     * addRecharge2.
     */
    fun upUserImg(params: RequestParams, view: BaseView<UserMessageBean>) {
        HttpClient.getInstance()
            .post(HttpAPI.SAVEHEADPIC, params, object : JsonHttpResponseHandler() {
                override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
                    Logger.e("ddddddd", "upUserImg  onSuccess== $response")
                    try {
                        val beans: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "upUserImg Exception =$e")
                    }
                }

                override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                    Logger.e("ddddddd", "upUserImg  onFailure$throwable")
                    view.error()
                }

                override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
                    onFailure(statusCode, headers, errorResponse.toString(), throwable)
                }
            })
    }

    /**
     * Builds its own RequestParams, so the shared params is neither read nor changed. The file
     * goes under iFile through loopj's file put, and the upload uses HttpClient.postImg rather
     * than post.
     */
    fun upUserImg(file: File, view: BaseView<UserMessageBean>) {
        val params: RequestParams = RequestParams()
        params.put("token", MainToken.token)
        params.put("iFile", file)
        // File.length returns 0 for a path that doesn't exist, so a 0 here is the first sign that
        // the file passed in isn't there.
        Logger.e("ddddddd", "flie  == " + file.length())
        HttpClient.getInstance().postImg(HttpAPI.SAVEHEADPIC, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "upUserImg  onSuccess== $response")
                try {
                    val beans: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "upUserImg Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "upUserImg  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Posts the caller's map plus the token to RECHARGE_DO. No dialog is shown here, yet both
     * callbacks dismiss mLoadingDialog.
     */
    fun commitPingJu(params: HashMap<String, String>, commitView: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .post(HttpAPI.RECHARGE_DO, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("HttpClient", "commitPingJu  onSuccess== $response")
                    try {
                        // response is handed to Gson without toString. A null reply makes fromJson
                        // return null, the non-null assignment throws, and the catch turns that
                        // into commitView.error.
                        val beans: BaseBean = Gson().fromJson(response, BaseBean::class.java)
                        commitView.result(beans)
                    } catch (e: Exception) {
                        commitView.error()
                        Logger.e("HttpClientdd", " commitPingJu Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("HttpClient", "commitPingJu  onFailure$throwable")
                    commitView.error()
                }
            })
    }

    /**
     * Posts the caller's map plus the token to YUEBAO_ZHUANRU. Its log lines use the commitCard
     * label, as commitIdea's do.
     */
    fun commitYue(params: HashMap<String, String>, commitView: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .post(HttpAPI.YUEBAO_ZHUANRU, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("HttpClient", "commitCard  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response, BaseBean::class.java)
                        commitView.result(beans)
                    } catch (e: Exception) {
                        commitView.error()
                        Logger.e("HttpClientdd", " commitCard Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("HttpClient", "commitCard  onFailure$throwable")
                    commitView.error()
                }
            })
    }


    /**
     * Posts the caller's map plus the token to NAMEAUTH. Unlike the other commit methods, it shows
     * the dialog first, so the dismissals below close a dialog this method opened.
     */
    fun commitRaelName(params: HashMap<String, String>, commitView: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        mLoadingDialog.show()
        HttpClient.getInstance()
            .post(HttpAPI.NAMEAUTH, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("HttpClient", "commitRaelName  onSuccess== $response")
                    try {
                        // A reply that doesn't bind reaches commitView.error rather than being
                        // dropped after the log.
                        val beans: BaseBean = Gson().fromJson(response, BaseBean::class.java)
                        commitView.result(beans)
                    } catch (e: Exception) {
                        commitView.error()
                        Logger.e("HttpClientdd", " commitRaelName Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("HttpClient", "commitRaelName  onFailure$throwable")
                    commitView.error()
                }
            })
    }


    /**
     * Posts the caller's feedback map plus the token to SUBFEEDBACK, with no dialog shown but
     * dismissals on both paths.
     */
    fun commitIdea(params: HashMap<String, String>, commitView: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .post(HttpAPI.SUBFEEDBACK, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("HttpClient", "commitCard  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response, BaseBean::class.java)
                        commitView.result(beans)
                    } catch (e: Exception) {
                        commitView.error()
                        Logger.e("HttpClientdd", " commitCard Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("HttpClient", "commitCard  onFailure$throwable")
                    commitView.error()
                }
            })
    }

    /**
     * Pages an arbitrary goods url through getNull, with page and token after a clear, and no
     * dialog.
     */
    fun getGoodsUrl(url: String, page: Int, view: BaseView<GoodsListBean>) {
        params.clear()
        params.put("page", page.toString())
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .getNull(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                    try {
                        val beans: GoodsListBean = Gson().fromJson(response.toString(), GoodsListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getGoodsUrl Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Adds sort to the paged goods request, with the dialog only for page 1. For example,
     * getGoodsUrl(url, "2", 1, v) sends page "1", sort "2" and the token, under the dialog.
     */
    fun getGoodsUrl(url: String, sort: String, page: Int, view: BaseView<GoodsListBean>) {
        if (page == 1)
            mLoadingDialog.show()
        params.clear()
        params.put("page", page.toString())
        params.put("sort", sort)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .getNull(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getGoodsUrl  onSuccess== $response")
                    try {
                        val beans: GoodsListBean = Gson().fromJson(response.toString(), GoodsListBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getGoodsUrl Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getGoodsUrl  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Pages SHARE_LISTS for one category_id, with the dialog only for page 1.
     */
    fun getSendList(category_id: String, keyword: String, page: Int, view: BaseView<CirleBean>) {
        if (page == 1)
            mLoadingDialog.show()
        params.clear()
        params.put("page", page.toString())
        params.put("category_id", category_id)
        // Because params was cleared just above, an empty keyword means no keyword key at all
        // rather than an empty one. For example, getSendList("7", "", 1, v) sends page "1",
        // category_id "7" and the token.
        if (keyword != "")
            params.put("keyword", keyword)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.SHARE_LISTS, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendList  onSuccess== $response")
                    try {
                        val beans: CirleBean = Gson().fromJson(response.toString(), CirleBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSendList Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    Logger.e("ddddddd", "getSendList  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends category_id after a clear, with no token, and binds the subcategories as a
     * HomeCateBean.
     */
    fun getTwoCate(id: String, view: BaseView<HomeCateBean>) {
        params.clear()
        params.put("category_id", id)
        HttpClient.getInstance().get(HttpAPI.TWOCATEGORY, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getTwoCate  onSuccess== $response")
                try {
                    val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getTwoCate Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getTwoCate  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends item_id, goods_type and the token to DETAIL after a clear, under the dialog.
     */
    fun getGoodsDet(goodsId: String, goods_type: String, view: BaseView<GoodsDetBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("item_id", goodsId)
        params.put("goods_type", goods_type)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.DETAIL, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.eJson("getGoodsDet", response.toString())
                    try {
                        val beans: GoodsDetBean = Gson().fromJson(response.toString(), GoodsDetBean::class.java)
                        view.result(beans)
                        // The dialog is dismissed only after view.result returns, inside the
                        // parsing try, so the view builds the detail screen while the dialog is
                        // still up.
                        mLoadingDialog?.let {
                            mLoadingDialog?.dismiss()
                        }
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getGoodsDet Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getGoodsDet  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches GOODS_DETAILS_URL with an emptied params map and no token.
     */
    fun getShopKey(view: BaseView<BaseBean>) {
        params.clear()
        HttpClient.getInstance()
            .get(HttpAPI.GOODS_DETAILS_URL, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShopKey  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getShopKey Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getShopKey  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Loads MATCHINGCENTER with only the token after a clear. Dismissal here uses let instead of a
     * try, so an exception from dismiss is not caught in this method.
     */
    fun getMatchingUI(view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.MATCHINGCENTER, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    mLoadingDialog?.let {
                        mLoadingDialog!!.dismiss()
                    }
                    Logger.eJson("ddddddd", response!!)
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getMatchingUI Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    mLoadingDialog?.let {
                        mLoadingDialog!!.dismiss()
                    }
                    Logger.e("ddddddd", "getMatchingUI  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * The page argument goes out under the key time, not page; getMatching(3, v) sends time "3"
     * with the token.
     */
    fun getMatching(page: Int, view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("time", page.toString())
        HttpClient.getInstance()
            .get(HttpAPI.MATCHING, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getMatching  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getMatching Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getMatching  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches an arbitrary url through getNull with an emptied params map and binds the reply as
     * GoodsHtml.
     */
    fun getGoodsHtml(url: String, view: BaseView<GoodsHtml>) {
        params.clear()
        HttpClient.getInstance().getNull(url, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getGoodsHtml  onSuccess== $response")
                try {
                    val beans: GoodsHtml = Gson().fromJson(response.toString(), GoodsHtml::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getGoodsHtml Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getGoodsHtml  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Fetches RETURN_MONEY with only the token after a clear, with no dialog.
     */
    fun getStoreRemoney(view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.RETURN_MONEY, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getStoreRemoney  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getStoreRemoney Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getStoreRemoney  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Posts shop_id, score, content and the token to SHOP_COMMENT after a clear. Score and content
     * go out as given.
     */
    fun addComment(shopId: String, score: String, content: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("shop_id", shopId)
        params.put("score", score)
        params.put("content", content)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().post(HttpAPI.SHOP_COMMENT, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "addComment  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "addComment Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "addComment  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Pages COMMENT_LIS for one shop after a clear, with no dialog for any page.
     */
    fun getCommentList(shop_id: String, page: Int, view: BaseView<CommentBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        params.put("shop_id", shop_id)
        HttpClient.getInstance().get(HttpAPI.COMMENT_LIS, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getCommentList  onSuccess== $response")
                try {
                    val beans: CommentBean = Gson().fromJson(response.toString(), CommentBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getCommentList Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getCommentList  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds this install's JPush registration ID to the caller's map under rid. No token is added,
     * so registration has no token precondition.
     */
    fun getRegister(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("rid", JPushInterface.getRegistrationID(App.application))
        HttpClient.getInstance()
            .get(HttpAPI.REGISTER, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getRegister  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getRegister Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getRegister  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends only phone to SEND after a clear, under the dialog, and toasts on network failure.
     */
    fun getSend(phone: String, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("phone", phone)
        HttpClient.getInstance()
            .get(HttpAPI.SEND, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSend  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSend Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    view.error()
                    Logger.e("ddddddd", "getSend  onFailure$throwable")
                }
            })
    }

    /**
     * Sends the caller's map to SET_PASS as given, adding nothing. getForget uses the same
     * endpoint and handling.
     */
    fun getUpPass(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(HttpAPI.SET_PASS, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getUpPass  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getUpPass Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getUpPass  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends only id to GETINVITION after a clear, with no token and no dialog.
     */
    fun getYqmInfo(id: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("id", id)
        HttpClient.getInstance().get(HttpAPI.GETINVITION, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getYqmInfo  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getYqmInfo Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getYqmInfo  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends only phone to FA_SMS after a clear, under the dialog. Its failure log uses the
     * getYqmInfo label.
     */
    fun getSendSms(phone: String, view: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("phone", phone)
        HttpClient.getInstance()
            .get(HttpAPI.FA_SMS, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getSendSms  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getSendSms Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    view.error()
                    Logger.e("ddddddd", "getYqmInfo  onFailure$throwable")
                }
            })
    }

    /**
     * Sends phone and code to YANZHENG_SMS after a clear, with no token.
     */
    fun getYSms(phone: String, code: String, view: BaseView<BaseBean>) {
        params.clear()
        params.put("phone", phone)
        params.put("code", code)
        HttpClient.getInstance().get(HttpAPI.YANZHENG_SMS, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getYSms  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getYSms Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getYSms  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Sends the caller's map to QUICK_LOGIN with nothing added, since no token exists yet for a
     * login request.
     */
    fun getQuickLogin(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(HttpAPI.QUICK_LOGIN, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getQuickLogin  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getQuickLogin Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getQuickLogin  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Same endpoint and handling as getUpPass; this method adds no token either.
     */
    fun getForget(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(HttpAPI.SET_PASS, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getForget  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getForget Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getForget  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds the token to the caller's map for SET_PAYMENT_PASSWORD, with no dialog.
     */
    fun getPayPass(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance().get(HttpAPI.SET_PAYMENT_PASSWORD, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getPayPass  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getPayPass Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getPayPass  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Fetches an arbitrary url through getNull with the shared params uncleared and binds the
     * reply as WxUserInfo.
     */
    fun getWxUrl(url: String, view: BaseView<WxUserInfo>) {
        HttpClient.getInstance().getNull(url, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getWxUrl  onSuccess== $response")
                try {
                    val beans: WxUserInfo = Gson().fromJson(response.toString(), WxUserInfo::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getWxUrl Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getWxUrl  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Posts the caller's map to WXLOGIN as given, with no token added.
     */
    fun getWxLogin(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance()
            .post(HttpAPI.WXLOGIN, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getWxLogin  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getWxLogin Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getWxLogin  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends the caller's map to BINDWECHAT, with all reply handling left to BindWxCallback, which
     * holds the view.
     */
    fun bindWx(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(HttpAPI.BINDWECHAT, params, BindWxCallback(view))
    }

    /**
     * Sends the caller's map to LOGIN with nothing added.
     */
    fun getPassLogin(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        HttpClient.getInstance().get(HttpAPI.LOGIN, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getPassLogin  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getPassLogin Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getPassLogin  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Adds the token to the caller's map for ALIPAY and reports the BaseBean reply.
     */
    fun getALiInfo(params: HashMap<String, String>, view: BaseView<BaseBean>) {
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.ALIPAY, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getALiInfo  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getALiInfo Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getALiInfo  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * ShowCallback sets MainToken.matchShow from the reply.
     */
    fun getShow() {
        params.clear()
        // versionCode must be non-null here because it goes through !!, whereas getVersion
        // concatenates it and tolerates null.
        params.put("v", MainToken.versionCode!!)
        HttpClient.getInstance()
            .get(HttpAPI.ANZHUO_SHOW, params, ShowCallback())
    }

    /**
     * type is overwritten on every call, but other keys in the uncleared params, such as a token,
     * go out too.
     */
    fun getShop2(type: String, cateId: String, view: BaseView<ShopBean>) {
        params.put("type", type)
        // params isn't cleared in this method, so an earlier cate_id would still be in the map. An
        // empty cateId removes it explicitly, so an earlier category filter isn't sent with an
        // unfiltered request.
        if (cateId == "")
            params.remove("cate_id")
        else
            params.put("cate_id", cateId)
        HttpClient.getInstance()
            .get(HttpAPI.SHOP_INDEX, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getShop2  onSuccess== $response")
                    try {
                        val beans: ShopBean = Gson().fromJson(response.toString(), ShopBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getShop2 Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getShop2  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * The user id and the openId of the current Alibc login session are concatenated into the URL,
     * so the cleared params adds nothing. With userId 42 and openId abc, the path is RELATION
     * followed by 42&openid=abc.
     */
    fun getRelationLink(view: BaseView<BaseBean>) {
        params.clear()
        HttpClient.getInstance().get(HttpAPI.RELATION + MainToken.userId + "&openid=" + AlibcLogin.getInstance().session.openId, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getRelationLink  onSuccess== $response")
                try {
                    val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                    view.result(beans)
                } catch (e: Exception) {
                    Logger.e("ddddddddd", "getRelationLink Exception =$e")
                }
            }

            override fun onFailure(throwable: String?) {
                Logger.e("ddddddd", "getRelationLink  onFailure$throwable")
                view.error()
            }
        })
    }

    /**
     * Fetches RELATION_ID with only the token after a clear.
     */
    fun getRelation(view: BaseView<BaseBean>) {
        params.clear()
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.RELATION_ID, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getRelation  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getRelation Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getRelation  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Fetches an arbitrary url through getNull with an emptied params map and binds the reply as a
     * VerBean.
     */
    fun getRelationUrl(url: String, view: BaseView<VerBean>) {
        params.clear()
        HttpClient.getInstance()
            .getNull(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    Logger.e("ddddddd", "getRelationUrl  onSuccess== $response")
                    try {
                        val beans: VerBean = Gson().fromJson(response.toString(), VerBean::class.java)
                        view.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "getRelationUrl Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    Logger.e("ddddddd", "getRelationUrl  onFailure$throwable")
                    view.error()
                }
            })
    }

    /**
     * Sends item_id, goods_type and the token to COLLECT after a clear, under the dialog. Its log
     * lines use the getRelation label.
     */
    fun getLove(goodsId: String, goodsType: String, baseView: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("item_id", goodsId)
        params.put("goods_type", goodsType)
        params.put("token", MainToken.token!!)
        HttpClient.getInstance()
            .get(HttpAPI.COLLECT, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getRelation  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        baseView.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    baseView.error()
                    Logger.e("ddddddd", "getRelation  onFailure$throwable")
                }
            })
    }

    /**
     * Posts the token and ids to the given url after a clear, under the dialog. ids is sent as one
     * string exactly as passed.
     */
    fun delAllLove(url: String, ids: String, baseView: BaseView<BaseBean>) {
        mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("ids", ids)
        HttpClient.getInstance()
            .post(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "delAllLove  onSuccess== $response")
                    try {
                        val beans: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
                        baseView.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "delAllLove Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    baseView.error()
                    Logger.e("ddddddd", "delAllLove  onFailure$throwable")
                }
            })
    }

    /**
     * Pages a caller-chosen url with the token after a clear, showing the dialog only for page 1,
     * and binds a RecordBean.
     */
    fun getRecordList(url: String, page: Int, baseView: BaseView<RecordBean>) {

        if (page == 1)
            mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getRecordList  onSuccess== $response")
                    try {
                        val beans: RecordBean = Gson().fromJson(response.toString(), RecordBean::class.java)
                        baseView.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    baseView.error()
                    Logger.e("ddddddd", "getRecordList  onFailure$throwable")
                }
            })
    }

    /**
     * Same flow as getRecordList, but binds the reply as a HomeCateBean for views declared with
     * that type.
     */
    fun getRecordList16(url: String, page: Int, baseView: BaseView<HomeCateBean>) {

        if (page == 1)
            mLoadingDialog.show()
        params.clear()
        params.put("token", MainToken.token!!)
        params.put("page", page.toString())
        HttpClient.getInstance()
            .get(url, params, object : JsonHttpResponse() {
                override fun onSuccess(response: String?) {
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    Logger.e("ddddddd", "getRecordList16  onSuccess== $response")
                    try {
                        val beans: HomeCateBean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
                        baseView.result(beans)
                    } catch (e: Exception) {
                        Logger.e("ddddddddd", "Exception =$e")
                    }
                }

                override fun onFailure(throwable: String?) {
                    ToastUtils.toast("年轻人别心急，返回重新试试")
                    try {
                        mLoadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    baseView.error()
                    Logger.e("ddddddd", "getRecordList16  onFailure$throwable")
                }
            })
    }


}
