/*
 * Turns a raw shop-detail response string into a ShopDetBean with Gson and hands it to the
 * BaseView given at construction. When the request itself fails, it logs the failure and signals
 * the view through error() instead.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.ShopDetBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class ShopDetCallback(private val view: BaseView<ShopDetBean>):
        JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getShopDet  onSuccess== ${response}")
        try {
            // The try also covers view.result, so an exception from parsing or from the view's own
            // handler is only logged below, and the view then gets neither a result nor an error
            // call.
            val bean = Gson().fromJson(response.toString(), ShopDetBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getShopDet Exception =${e}")
        }
    }

    /**
     * Failures are logged and view.error() is called. There is no toast.
     */
    override fun onFailure(throwable: String?) {
        Logger.e("ddddddd", "getShopDet  onFailure== ${throwable}")
        view.error()
    }
}
