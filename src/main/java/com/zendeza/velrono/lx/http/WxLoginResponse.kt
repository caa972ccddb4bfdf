/*
 * Parses a text body into a BaseBean and passes it to view.result(). On failure it shows a toast
 * and calls view.error() before the failure is logged.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class WxLoginResponse(private val view: BaseView<BaseBean>) : JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","getWxLogin  onSuccess== " + response)
        try{
            // A null or unparsable body throws either inside Gson or on the non-null assignment.
            // It ends in the catch, where it is only logged.
            val bean: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getWxLogin Exception =" + e)
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        view.error()
        Logger.e("ddddddd","getWxLogin  onFailure" + throwable)
    }
}
