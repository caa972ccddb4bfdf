/*
 * Parses a JSON response into a BaseBean with Gson and passes it to the BaseView's result(). A
 * transport failure shows a fixed toast, calls error(), and only then logs.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class GetForgetCallback(val view: BaseView<BaseBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getYqmInfo  onSuccess== $response")
        try {
            val bean = Gson().fromJson<BaseBean>(
                response.toString(),
                BaseBean::class.java
            )
            view.result(bean)
        } catch (e: Exception) {
            // A parse error is only logged, so the view gets neither result() nor error() for this
            // response.
            Logger.e("ddddddddd", "getYqmInfo Exception =$e")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        view.error()
        Logger.e("ddddddd", "getYqmInfo  onFailure$throwable")
    }
}
