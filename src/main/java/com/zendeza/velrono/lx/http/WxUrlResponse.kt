/*
 * Parses a text body into a WxUserInfo with Gson and passes it to the view. If the request fails,
 * it shows a toast, then calls view.error() and logs the throwable.
 */
package com.zendeza.velrono.lx.http

import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.WxUserInfo
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class WxUrlResponse(private val view: BaseView<WxUserInfo>) : JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","getWxUrl  onSuccess== " + response)
        try{
            // A null body turns into "null", Gson returns null, and the non-null WxUserInfo
            // declaration throws. The catch then logs it without notifying the view.
            val bean: WxUserInfo = Gson().fromJson(response.toString(), WxUserInfo::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getWxUrl Exception =" + e)
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        view.error()
        Logger.e("ddddddd","getWxUrl  onFailure" + throwable)
    }
}
