/*
 * Handles a loopj response whose body arrives as a JSONObject. It converts the body to a
 * UserMessageBean with Gson for view.result(), and any failure goes to view.error().
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.UserMessageBean
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.utli.Logger
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class UpUserImgJsonResponse(private val view: BaseView<UserMessageBean>) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        Logger.e("ddddddd","upUserInfo  onSuccess== " + response)
        try{
            // A null response becomes the text "null", Gson yields null, and the non-null
            // declaration throws. Unlike the text-based handlers, this catch also calls
            // view.error().
            val bean: UserMessageBean = Gson().fromJson(response.toString(), UserMessageBean::class.java)
            view.result(bean)
        }catch (e:Exception){
            Logger.e("ddddddddd","Exception =" + e)
            view.error()
        }

    }

    /**
     * No toast is shown here. A failure with a JSON object body comes through the overload below.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        Logger.e("ddddddd","upUserInfo  onFailure" + throwable)
        view.error()
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
        // Forwards to the string overload, so both failure paths end the same way. That overload
        // logs only the throwable, so the error body passed here as text is not used.
        onFailure(statusCode, headers, errorResponse.toString(), throwable)
    }
}
