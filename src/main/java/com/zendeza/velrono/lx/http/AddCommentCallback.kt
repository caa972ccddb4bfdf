/*
 * Bridges the HTTP layer to a BaseView: onSuccess parses the JSON into a BaseBean with Gson and
 * passes it to result(), and onFailure or any exception while parsing calls error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class AddCommentCallback(val view: BaseView<BaseBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getShopDet  onSuccess== $response")
        try {
            val bean = Gson().fromJson<BaseBean>(
                response.toString(),
                BaseBean::class.java
            )
            // Because result() runs inside the try, an exception it throws is caught as well, so
            // the view can get error() after it has already got a result.
            view.result(bean)
        } catch (e: Exception) {
            // Malformed JSON ends here: the view is told through error().
            Logger.e("ddddddddd", "getShopDet Exception =$e")
            view.error()
        }
    }

    override fun onFailure(throwable: String?) {
        Logger.e("ddddddd", "getShopDet  onFailure== $throwable")
        view.error()
    }
}
