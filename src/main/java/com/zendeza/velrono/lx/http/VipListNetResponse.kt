/*
 * Parses the text response into a MyVIPListBean with Gson and delivers it to the view. A failed
 * request shows a toast, logs the failure, and calls view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.MyVIPListBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class VipListNetResponse(private val view: BaseView<MyVIPListBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd","getVIPListNet  onSuccess== " + response)
        try{
            // A body that cannot become a MyVIPListBean, or a null body read as "null", throws
            // here. The catch logs it and leaves the view without any callback.
            val bean: MyVIPListBean = Gson().fromJson(response.toString(), MyVIPListBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =" + e)
        }

    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd","getVIPListNet  onFailure" + throwable)
        view.error()
    }
}
