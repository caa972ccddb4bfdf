/*
 * Parses a JSON response into a GradeNewBean with Gson and passes it to the BaseView's result(). A
 * transport failure shows a fixed toast, is logged, and ends in error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.GradeNewBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class GetGradeNewCallback(val view: BaseView<GradeNewBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getGradeNew  onSuccess== $response")
        try {
            val bean = Gson().fromJson<GradeNewBean>(
                response.toString(),
                GradeNewBean::class.java
            )
            view.result(bean)
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getGradeNew Exception =$e")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getGradeNew  onFailure$throwable")
        // error() is called last, so the toast and log calls have already run by the time the view
        // reacts.
        view.error()
    }
}
