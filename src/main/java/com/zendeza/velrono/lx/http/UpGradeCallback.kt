/*
 * Parses the answer to an upgrade request into a BaseBean and forwards it to the BaseView. A
 * failed request shows a fixed toast, logs, and calls view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class UpGradeCallback(private val view: BaseView<BaseBean>):
        JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getUpGrade  onSuccess== ${response}")
        try {
            // The bean is passed on unchecked, so the view must judge its code itself. A parse or
            // handler exception is logged here, and the view is left without a result or an error.
            val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","getUpGrade Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getUpGrade  onFailure${throwable}")
        view.error()

    }

}
