/*
 * Wraps the shop's HTTP endpoints for categories, shop details, addresses, orders, payment,
 * comments and goods lists, each as one method that fills a query map, issues a GET through
 * HttpClient and reports back to a BaseView. Most methods clear and refill the params map
 * inherited from BasePresenter, so calls share that one map and it holds whatever the latest call
 * put there. On success the body is parsed with Gson into the bean type the view expects and
 * handed to view.result. Failures show a toast and, where a view is given, call view.error. Most
 * calls show the shared loading dialog before the request and dismiss it in both callbacks.
 */
package com.zendeza.velrono.store.http

import android.content.Context

import com.zendeza.velrono.store.bean.AddressListBean
import com.zendeza.velrono.store.bean.StoreCateBean
import com.zendeza.velrono.store.bean.StoreDetBean
import com.zendeza.velrono.store.bean.StoreGoodsBean
import com.zendeza.velrono.store.bean.StoreOrderBean
import com.zendeza.velrono.store.bean.StoreOrderDetBean
import com.zendeza.velrono.store.utli.StoreToken
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.StrBean
import com.callemex.ccyui.http.BasePresenter
import com.callemex.ccyui.http.HttpClient
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

/**
 * 店铺相关接口请求
 */
class StorePresenter(context: Context) : BasePresenter(context) {


    /**
     * Requests the category list for one shop. Unlike most methods here, a body that Gson cannot
     * parse still ends in a view callback, because the catch below calls view.error.
     */
    fun getCate(shop_id:String,view : BaseView<StoreCateBean>) {
        // Clearing first drops keys left in the shared map by any earlier call on this presenter,
        // so only shop_id is sent.
        params.clear()
        // show() sits outside any try, so a null mLoadingDialog throws here, at the call site,
        // before any request is sent.
        mLoadingDialog!!.show()
        params.put("shop_id",shop_id)
        HttpClient.getInstance().get(StoreAPI.CATEGORY, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    // dismiss is wrapped so that any exception from it, including a null dialog
                    // hitting !!, is swallowed and the response is still parsed and delivered.
                    mLoadingDialog!!.dismiss()
                } catch (e: Exception) {
                }

                Logger.e("ddddddd", "getCate  onSuccess== " + response)
                // A null body becomes the text "null", which Gson parses to null, so view.result
                // can receive null. A body Gson cannot read ends in the catch, and the view gets
                // error().
                try {
                    val bean = Gson().fromJson(response.toString(), StoreCateBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getCate Exception =" + e)
                    view.error()
                }
            }

            // Reached when HttpClient reports a failure; the failure text is only logged, while
            // the user sees a fixed toast and the view gets error().
            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                } catch (e: Exception) {
                }

                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getCate  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Fetches one shop's details by shop_id without the loading dialog, so neither callback
     * dismisses one.
     */
    fun getStoreDet(id:String,view : BaseView<StoreDetBean>){
        params.clear()
        params.put("shop_id",id)
        HttpClient.getInstance().get(StoreAPI.SHOP_DETAIL, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "getStoreDet  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreDetBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getStoreDet Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getStoreDet  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Lists the addresses of the user identified by the stored token; no other key is sent.
     */
    fun getAddressList(view : BaseView<AddressListBean>){
        mLoadingDialog!!.show()
        params.clear()
        // !! throws a NullPointerException when StoreToken holds no token, so no request is made
        // in that case.
        params.put("token",StoreToken.getToken()!!)
        HttpClient.getInstance().get(StoreAPI.GETADDRESS, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getAddressList  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), AddressListBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getAddressList Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getAddressList  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * The params argument shadows the inherited map, so only the caller's keys plus token are sent
     * and the shared map is left as it was.
     */
    fun editAddress(params : HashMap<String,String>,view : BaseView<StrBean>){
        mLoadingDialog!!.show()
        // token is written into the caller's own map, so that map still holds it after this
        // returns.
        params.put("token",StoreToken.getToken()!!)
        HttpClient.getInstance().get(StoreAPI.EDITADDRESS, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "editAddressList  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StrBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "editAddressList Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "editAddressList  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * The shared map is not cleared first, so keys left by the previous call on this presenter,
     * for example token, are sent along with order_sn.
     */
    fun getOrderInfo(order_sn:String,view : BaseView<StoreOrderDetBean>){
        mLoadingDialog!!.show()
        params.put("order_sn",order_sn)
        HttpClient.getInstance().get(StoreAPI.ORDER_INFO, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getOrderInfo  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreOrderDetBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getOrderInfo Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getOrderInfo  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Same flow as getOrderInfo against GRADE_ORDER_INFO, parsed into the same StoreOrderDetBean
     * type, so one BaseView<StoreOrderDetBean> can serve both lookups.
     */
    fun getGradeOrderInfo(order_sn:String,view : BaseView<StoreOrderDetBean>){
        mLoadingDialog!!.show()
        params.put("order_sn",order_sn)
        HttpClient.getInstance().get(StoreAPI.GRADE_ORDER_INFO, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getGradeOrderInfo  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreOrderDetBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getGradeOrderInfo Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getGradeOrderInfo  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Sends order_sn to ORDER_CANCEL and reads the reply as a StrBean; as with the two order
     * lookups, the map keeps any keys from earlier calls.
     */
    fun getOrderClose(order_sn:String,view : BaseView<StrBean>){
        mLoadingDialog!!.show()
        params.put("order_sn",order_sn)
        HttpClient.getInstance().get(StoreAPI.ORDER_CANCEL, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getOrderClose  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StrBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getOrderClose Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "getOrderClose  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Places an order: the id argument travels under the key data, address_id under address, and
     * token and shop_id come from StoreToken, each of which throws through !! if unset.
     */
    fun createOrder(id:String,address_id:String,remark: String,view : BaseView<StoreGoodsBean>){
        mLoadingDialog!!.show()
        params.clear()
        params.put("data",id)
        params.put("address",address_id)
        params.put("remark",remark)
        params.put("token",StoreToken.getToken()!!)
        params.put("shop_id",StoreToken.getShop_id()!!)
        HttpClient.getInstance().get(StoreAPI.SHOP_ORDER, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "createOrder  onSuccess== " + response)
                try {
                    // The reply is parsed as StoreGoodsBean, the same bean type orderPay and
                    // getGoodsList hand to their views.
                    val bean = Gson().fromJson(response.toString(), StoreGoodsBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "createOrder Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "createOrder  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Marks an address as the default by sending is_default set to "1". There is no view
     * parameter, so callers are not told whether it worked.
     */
    fun setAddress(address_id:String){
        mLoadingDialog!!.show()
        params.clear()
        params.put("address_id",address_id)
        params.put("is_default","1")
        params.put("token",StoreToken.getToken()!!)
        HttpClient.getInstance().get(StoreAPI.SET_DEFAULT, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                // The reply is only logged and never parsed.
                Logger.e("ddddddd", "setAddress  onSuccess== " + response)
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                // A failure shows the toast and logs, with no callback to any caller.
                Logger.e("ddddddd", "setAddress  onFailure" + throwable)
            }
        })
    }

    /**
     * Deletes one address of the stored token's user and hands the parsed StrBean to the view as
     * it is.
     */
    fun delAddress(address_id:String,view : BaseView<StrBean>){
        mLoadingDialog!!.show()
        params.clear()
        params.put("address_id",address_id)
        params.put("token",StoreToken.getToken()!!)
        HttpClient.getInstance().get(StoreAPI.DELADDRESS, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "delAddress  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StrBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "delAddress Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "delAddress  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Like editAddress, the comment fields come in the caller's map, which also receives token and
     * is the map sent with the request.
     */
    fun postComment( params : HashMap<String,String>,view : BaseView<StrBean>){
        mLoadingDialog!!.show()
        params.put("token",StoreToken.getToken()!!)
        HttpClient.getInstance().get(StoreAPI.ORDER_COMMENT, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "postComment  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StrBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "postComment Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "postComment  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Pays for an order with pay_type taken from the caller and pay_method fixed to "app". No
     * loading dialog is shown here, so neither callback dismisses one.
     */
    fun orderPay(order_sn:String,type:String,pass:String,view : BaseView<StoreGoodsBean>){
      params.clear()
        params!!.put("order_sn", order_sn)    //  订单号
        params!!.put("pay_type", type)
        params.put("token",StoreToken.getToken()!!)
        params!!.put("pay_method","app")
        // 仅在填写了支付密码时才提交
        if (pass!=""){
            params!!.put("pay_pass",pass)
        }

        // Example: order_sn "A1", type "2" and pass "" send order_sn, pay_type, token and
        // pay_method only; any non-empty pass adds a fifth key, pay_pass.
        HttpClient.getInstance().get(StoreAPI.SHOP_PAY, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                Logger.e("ddddddd", "orderPay  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreGoodsBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "orderPay Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                Logger.e("ddddddd", "orderPay  onFailure" + throwable)
                view.error()
            }
        })
    }

    /**
     * Loads one page of the current shop's goods filtered by kw; page is sent as its decimal
     * string, so page 3 goes out as "3".
     */
    fun getGoodsList(page:Int,kw:String,view : BaseView<StoreGoodsBean>){
        // Only page 1 shows the dialog, so further pages load without it; both callbacks still
        // call dismiss, which the try guards.
        if (page==1){
        mLoadingDialog!!.show()}
        params.clear()
        params.put("token",StoreToken.getToken()!!)
        params.put("shop_id",StoreToken.getShop_id()!!)
        params.put("kw",kw)
        params.put("page",page.toString())
        HttpClient.getInstance().get(StoreAPI.HOMEGOODS, params,object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getHomeGoodsList  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreGoodsBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    Logger.e("ddddddddd", "getHomeGoodsList Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getHomeGoodsList  onFailure" + throwable)
                view.error()
            }
        })
    }
    /**
     * Pages through the user's orders filtered by the state string, with the same page-1-only
     * dialog as getGoodsList.
     */
    fun getOrderList(page:Int,state:String,view : BaseView<StoreOrderBean>){
        if (page==1){mLoadingDialog!!.show()}

        params.clear()
        params.put("token",StoreToken.getToken()!!)
        params.put("state",state)
        params.put("page",page.toString())

        HttpClient.getInstance().get(StoreAPI.ORDER_LIST, params, object : JsonHttpResponse() {
            override fun onSuccess(response: String?) {
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getOrderList  onSuccess== " + response)
                try {
                    val bean = Gson().fromJson(response.toString(), StoreOrderBean::class.java)
                    view.result(bean)
                }catch (e:Exception){
                    view.error()
                    Logger.e("ddddddddd", "getOrderList Exception =" + e)
                }
            }

            override fun onFailure(throwable: String?) {
                ToastUtils.toast("年轻人别心急，返回重新试试")
                try {
                    mLoadingDialog!!.dismiss()
                }catch (e:Exception){}
                Logger.e("ddddddd", "getOrderList  onFailure" + throwable)
                view.error()
            }
        })
    }
}
