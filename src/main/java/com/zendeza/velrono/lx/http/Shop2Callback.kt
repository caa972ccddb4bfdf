/*
 * Connects a JsonHttpResponse to a BaseView of ShopBean; a success logs the raw body and passes
 * result() the ShopBean that Gson parses from it.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.ShopBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

/**
 * Failure shows a toast, logs and calls baseView.error().
 */
class Shop2Callback(private val baseView: BaseView<ShopBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getShop2  onFailure" + throwable)
        baseView.error()
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getShop2  onSuccess== " + response)
        try {
            // If fromJson or result() throws, the catch logs the exception, and the view gets
            // neither result() nor error().
            baseView.result(Gson().fromJson(response.toString(), ShopBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "Exception =" + e)

        }
    }
}
