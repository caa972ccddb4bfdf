/*
 * Connects a JsonHttpResponse to a BaseView of BaseBean: a failure shows a toast and calls error()
 * before logging, and a success logs the body and passes result() the BaseBean that Gson parses.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class QuickLoginCallback(private val baseView: BaseView<BaseBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        baseView.error()
        Logger.e("ddddddd", "getYqmInfo  onFailure" + throwable)
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getYqmInfo  onSuccess== " + response)
        try {
            // The catch covers both the parsing and the result() call; either failure is logged,
            // and the view gets no error().
            baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getYqmInfo Exception =" + e)

        }
    }
}
