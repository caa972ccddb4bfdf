/*
 * Routes a JsonHttpResponse into a BaseView of NearbyBean: a failure shows a toast, logs and calls
 * error(), and a success logs the raw body, then parses it with Gson and passes it to result().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.NearbyBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class NearbyListCallback(private val baseView: BaseView<NearbyBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getNearbyList  onFailure" + throwable)
        baseView.error()
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getNearbyList  onSuccess== " + response)
        try {
            // A new Gson instance parses each response, and any exception from parsing or from
            // result() is logged at the catch and goes no further.
            baseView.result(Gson().fromJson(response.toString(), NearbyBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "Exception =" + e)

        }
    }
}
