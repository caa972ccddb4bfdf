/*
 * Parses a JSON response into a GoodsHtml with Gson for the BaseView's result(). Unlike the other
 * callbacks here, it does not log a successful response before parsing it.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.GoodsHtml
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class GetGoodsHtmlCallback(val view: BaseView<GoodsHtml>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        try {
            val bean = Gson().fromJson<GoodsHtml>(
                response.toString(),
                GoodsHtml::class.java
            )
            view.result(bean)
        } catch (e: Exception) {
            // Parse failures are only logged, so the view receives neither result() nor error()
            // for that response.
            Logger.e("ddddddddd", "getGoodsHtml Exception =$e")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getGoodsHtml  onFailure$throwable")
        view.error()
    }
}
