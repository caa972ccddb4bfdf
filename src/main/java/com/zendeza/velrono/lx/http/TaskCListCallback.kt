/*
 * Parses a task list response into a TaskCBean and passes it to the BaseView. A transport failure
 * shows a fixed toast, calls view.error(), and then logs the cause.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.TaskCBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class TaskCListCallback(private val view: BaseView<TaskCBean>):
        JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        // eJson receives response.toString(), so a null response is logged as "null".
        Logger.eJson("getTaskCList", response.toString())
        try {
            // No code check is made before view.result. Parse or handler exceptions are caught and
            // logged, and view.error() is not reached on that path.
            val bean = Gson().fromJson(response.toString(), TaskCBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =${e}")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        view.error()
        Logger.e("ddddddd", "getTaskCList  onFailure${throwable}")
    }
}
