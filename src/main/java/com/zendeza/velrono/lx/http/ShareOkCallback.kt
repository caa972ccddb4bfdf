/*
 * Drives a BaseView of StrBean from a JsonHttpResponse: a failure shows a toast, logs and calls
 * error(), and a success logs the body through Logger.eJson and passes result() the StrBean that
 * Gson parses.
 */
package com.zendeza.velrono.lx.http

import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.StrBean
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class ShareOkCallback(private val baseView: BaseView<StrBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getShareOk  onFailure" + throwable)
        baseView.error()
    }

    override fun onSuccess(response: String?) {
        // The body goes to Logger.eJson under the tag getShareOk rather than to Logger.e.
        Logger.eJson("getShareOk", response.toString())
        try {
            baseView.result(Gson().fromJson(response.toString(), StrBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getShareOk Exception =" + e)

        }
    }
}
