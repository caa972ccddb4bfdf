/*
 * Checks the answer of a show request and, when its code is 400, sets the shared flag
 * MainToken.matchShow to false. No view is involved, so the only effect other code can observe is
 * that flag.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.utli.MainToken
import com.google.gson.Gson
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class ShowCallback : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getShow  onSuccess== ${response}")
        try {
            val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            // Only code 400 changes the flag, and only ever to false. Any other code, or a parse
            // exception, leaves it as it was.
            if(bean.code == 400){
                MainToken.matchShow = false
            }
        }catch (e:Exception){
            Logger.e("ddddddddd","getShow Exception =${e}")
        }
    }

    /**
     * A failure shows the toast and logs, but leaves MainToken.matchShow untouched.
     */
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getShow  onFailure${throwable}")
    }
}
