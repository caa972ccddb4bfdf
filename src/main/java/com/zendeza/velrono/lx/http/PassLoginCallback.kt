package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

/**
 * Failure toasts and calls error() before logging; success passes result() a BaseBean parsed from
 * the body, or calls error() when the body does not parse.
 */
class PassLoginCallback(private val baseView: BaseView<BaseBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        baseView.error()
        Logger.e("ddddddd", "getPassLogin  onFailure" + throwable)
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getPassLogin  onSuccess== " + response)
        try {
            // A null body becomes "null", which Gson parses to null for result().
            baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getPassLogin Exception =" + e)
            baseView.error()
        }
    }
}
