/*
 * Parses a user info response into a UserMessageBean and passes it to the BaseView. It is the only
 * one of these callbacks that also reports parse exceptions through view.error(), so the view
 * hears back on every path.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.UserMessageBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class UserInfoCallback(private val view: BaseView<UserMessageBean>):
        JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getUserInfo  onSuccess== ${response}")
        try {
            val bean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
            // The try also wraps view.result, so if the view's handler throws after it has
            // started, view.error() below is called as well.
            view.result(bean)
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getUserInfo Exception =${e}")
            view.error()
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        view.error()
        Logger.e("ddddddd", "getUserInfo  onFailure${throwable}")
    }

}
