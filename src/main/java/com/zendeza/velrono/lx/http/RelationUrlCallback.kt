/*
 * Maps a JsonHttpResponse onto a BaseView of VerBean: a failure shows a toast, calls error() and
 * logs, and a success logs the body and passes result() a VerBean parsed with Gson.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.VerBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class RelationUrlCallback(private val baseView: BaseView<VerBean>) : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        baseView.error()
        Logger.e("ddddddd", "getRelationUrl  onFailure" + throwable)
    }

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getRelationUrl  onSuccess== " + response)
        try {
            // Gson skips unknown fields and leaves absent ones at their defaults, so only
            // malformed JSON or a type mismatch throws into the catch.
            baseView.result(Gson().fromJson(response.toString(), VerBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getRelationUrl Exception =" + e)

        }
    }
}
