/*
 * Parses a text body into a YueBean with Gson and passes it to view.result(). A failed request
 * shows a fixed toast, logs the throwable, and calls view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.YueBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class YueMakeResponse(private val view: BaseView<YueBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","getYueMake  onSuccess== " + response)
        try{
            // If the body is null or does not fit YueBean, this throws. The catch logs it, and the
            // view gets neither result() nor error().
            val bean: YueBean = Gson().fromJson(response.toString(), YueBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getYueMake Exception =" + e)
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd","getYueMake  onFailure" + throwable)
        view.error()
    }
}
