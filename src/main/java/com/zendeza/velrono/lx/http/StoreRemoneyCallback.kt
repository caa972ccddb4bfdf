/*
 * Parses the answer to a getStoreRemoney request into a BaseBean and hands it to the BaseView. A
 * failed request shows a fixed toast, is logged, and is then reported through view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class StoreRemoneyCallback(private val view: BaseView<BaseBean>):
        JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getStoreRemoney  onSuccess== ${response}")
        try {
            // The code field is not checked here. An exception from parsing or from view.result is
            // only logged, so the view receives no error call on that path.
            val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getStoreRemoney  onFailure${throwable}")
        view.error()
    }
}
