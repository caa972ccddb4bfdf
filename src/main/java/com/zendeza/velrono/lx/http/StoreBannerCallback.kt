/*
 * Parses a store-banner response into a HomeCateBean with Gson and forwards it to the BaseView. On
 * transport failure it shows a fixed toast, logs the cause, and calls view.error() so the screen
 * can leave its loading state.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.HomeCateBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class StoreBannerCallback(private val view: BaseView<HomeCateBean>):
        JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getStoreBanner  onSuccess== ${response}")
        try {
            // The bean goes to the view whatever its code field holds. A parse or handler
            // exception is logged only, and view.error() is not called for it.
            val bean = Gson().fromJson(response.toString(), HomeCateBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getStoreBanner  onFailure${throwable}")
        view.error()
    }

}
