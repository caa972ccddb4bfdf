/*
 * Converts a text body into a BaseBean through Gson and delivers it to the view. On failure it
 * shows a toast and calls view.error() before logging.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class YqmInfoResponse(private val view: BaseView<BaseBean>) : JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","getYqmInfo  onSuccess== " + response)
        try{
            // A null body reads as "null" and Gson returns null, which the non-null BaseBean type
            // rejects. The exception is only logged below.
            val bean: BaseBean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getYqmInfo Exception =" + e)
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        view.error()
        Logger.e("ddddddd","getYqmInfo  onFailure" + throwable)
    }
}
