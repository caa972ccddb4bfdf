/*
 * Parses a task user list response into a TaskC1Bean with Gson and forwards it to the BaseView. On
 * a failed request it shows a fixed toast, calls view.error(), and logs afterwards.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.TaskC1Bean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class TaskCUserListCallback(private val view: BaseView<TaskC1Bean>) :
    JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.eJson("getTaskCUserList", response.toString())
        try {
            // The bean is forwarded whatever its code field says. An exception here, whether from
            // Gson or from the view's result handler, is logged only, and the view gets no error
            // call.
            val bean = Gson().fromJson(response.toString(), TaskC1Bean::class.java)
            view.result(bean)
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getTaskCUserList Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        view.error()
        Logger.e("ddddddd", "getTaskCUserList  onFailure${throwable}")
    }
}
