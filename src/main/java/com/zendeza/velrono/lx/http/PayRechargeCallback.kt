/*
 * Uses the loopj JsonHttpResponseHandler directly to feed a BaseView of BaseBean. Both failure
 * overloads end in a toast, a log and error(). A JSONObject success body is turned back into text
 * and parsed with Gson for result(). Only the JSONObject success overload is overridden, so
 * success bodies of any other shape fall to the library's default handling.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.BaseBean
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.Logger
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class PayRechargeCallback(private val baseView: BaseView<BaseBean>) : JsonHttpResponseHandler() {

    /**
     * This failure path shows a toast, logs and calls baseView.error(). A failure with a JSON object
     * body comes through the overload below.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getPayRecharge  onFailure" + throwable)
        baseView.error()
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        // A null errorResponse turns into the text "null" here, so the delegated call still runs.
        onFailure(statusCode, headers, errorResponse.toString(), throwable)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        Logger.e("ddddddd", "getPayRecharge  onSuccess== " + response)
        try {
            baseView.result(Gson().fromJson(response.toString(), BaseBean::class.java))
        } catch (e: Exception) {
            Logger.e("ddddddddd", "Exception =" + e)

        }
    }

}
