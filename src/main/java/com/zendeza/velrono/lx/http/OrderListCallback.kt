/*
 * Passes a JsonHttpResponse to a BaseView of TaoOrderBean, the same type that
 * MatchOrderListCallback parses. A failure shows a toast, logs and calls error(), and a success
 * logs the body and hands result() the Gson parse.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class OrderListCallback(private val baseView: BaseView<TaoOrderBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getFansList  onFailure" + throwable)
        baseView.error()
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getFansList  onSuccess== " + response)
        try {
            // Exceptions from parsing or from result() are caught and logged, so error() is
            // reached only through onFailure.
            baseView.result(Gson().fromJson(response.toString(), TaoOrderBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getFansList Exception =" + e)

        }
    }
}
