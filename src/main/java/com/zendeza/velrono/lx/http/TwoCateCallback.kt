/*
 * Parses a second-level category response into a HomeCateBean and passes it to the BaseView. A
 * transport failure shows a fixed toast, is logged, and is reported through view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.HomeCateBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class TwoCateCallback(private val view: BaseView<HomeCateBean>) :JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getTwoCate  onSuccess== ${response}")
        try {
            // The code field is not examined before view.result. Exceptions from parsing or from
            // the handler are caught and logged only, so no error reaches the view.
            val bean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getTwoCate  onFailure${throwable}")
        view.error()
    }
}
