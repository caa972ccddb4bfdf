/*
 * Reads the system configuration answer and copies its fields into shared static settings on
 * MainToken and CApp, which stay in effect for later readers. No view is notified. Nothing is
 * applied unless the code is 200, and the writes happen field by field in order.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.utli.MainToken
import com.google.gson.Gson
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.CApp
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class SysConficCallback :
        JsonHttpResponse() {

    override fun onSuccess(response: String?) {
        // The response is passed through toString(), so a null response is logged as the text
        // "null".
        Logger.eJson("getSysConfic", response.toString())
        try {
            val bean = Gson().fromJson(response.toString(), BaseBean::class.java)
            // Any other code leaves every setting unchanged, and so does a parse exception.
            if (bean.code == 200) {
                val result = bean.result
                // upgrade_member is applied before, and apart from, the withraw_plan check, so it
                // still updates when withraw_plan is absent.
                result.upgrade_member?.let { MainToken.upgrade_member = it }
                // withraw_plan gates the rest. Each field the answer leaves null keeps its
                // earlier value; the others are still applied.
                if (result.withraw_plan != null) {
                    // Writes run one after another, so an exception partway through leaves the
                    // earlier settings applied and the later ones at their previous values.
                    MainToken.withraw_plan = result.withraw_plan!!
                    result.kefu?.let { MainToken.kefu = it }
                    result.sharefriends?.let { MainToken.sharefriends = it }
                    result.appDownloadAddress?.let { MainToken.appDownload = it }
                    result.common_problem?.let { MainToken.common_problem = it }
                    result.userAgreement?.let { CApp.YONGHU = it }
                    result.privacyAgreement?.let { CApp.YINSI = it }
                }
            }
        } catch (e: Exception) {
            Logger.e("ddddddddd", "getSysConfic Exception =${e}")
        }
    }

    /**
     * A failed request only shows the toast and logs; every setting keeps its earlier value.
     */
    override fun onFailure(throwable: String?) {
        ToastUtils.toast("\u5e74\u8f7b\u4eba\u522b\u5fc3\u6025\uff0c\u8fd4\u56de\u91cd\u65b0\u8bd5\u8bd5")
        Logger.e("ddddddd", "getSysConfic  onFailure${throwable}")
    }
}
