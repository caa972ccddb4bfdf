/*
 * Parses a text body into a UserMessageBean with Gson and hands it to the view's result(). If the
 * request fails, it shows a toast and calls view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.UserMessageBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class UpUserImgResponse(private val view: BaseView<UserMessageBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","upUserImg  onSuccess== " + response)
        try{
            // If the JSON does not match UserMessageBean, or the body is null, Gson or the
            // non-null declaration throws. The catch only logs it, and no callback reaches the
            // view.
            val bean: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","upUserImg Exception =" + e)
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd","upUserImg  onFailure" + throwable)
        view.error()
    }
}
