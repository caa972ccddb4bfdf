/*
 * Bridges the JsonHttpResponse callbacks to a BaseView of GoodsListBean: a failure shows a toast,
 * logs and calls error(), and a success logs the raw body and passes result() the body parsed with
 * Gson.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.GoodsListBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class HomeGoodsListCallback(private val baseView: BaseView<GoodsListBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getHomeGoodsList  onFailure" + throwable)
        baseView.error()
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getHomeGoodsList  onSuccess== " + response)
        try {
            // A null body becomes the text "null", which Gson reads as null instead of throwing; a
            // malformed body throws here and is only logged.
            baseView.result(Gson().fromJson(response.toString(), GoodsListBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getHomeGoodsList Exception =" + e)

        }
    }
}
