/*
 * Reacts to a JsonHttpResponse with no view attached: a failure shows a toast and logs, and a
 * success only logs the body through Logger.eJson without parsing it.
 */
package com.zendeza.velrono.lx.http

import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class ShareOkSilentCallback : JsonHttpResponse() {
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getShareOk  onFailure" + throwable)
    }

    override fun onSuccess(response: String?) {
        Logger.eJson("getShareOk", response.toString())
    }
}
