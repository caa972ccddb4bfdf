package com.callemex.ccyui.http

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import com.zendeza.velrono.lx.http.HttpAPI
import cz.msebera.android.httpclient.Header

/** One AsyncHttpClient for the app. get/post/postImg take HttpAPI paths; getNull takes whole URLs. */
class HttpClient private constructor() {
    private val client = AsyncHttpClient()

    // Some HttpAPI values already carry HOST ("$HOST/..."): those are used as they are.
    private fun url(path: String) = if (path.startsWith("http")) path else HttpAPI.HOST + path

    private fun handler(response: JsonHttpResponse) = object : TextHttpResponseHandler() {
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String?) {
            response.onSuccess(responseString)
        }

        override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
            response.onFailure(throwable?.toString())
        }
    }

    fun get(url: String, params: HashMap<String, String>, response: JsonHttpResponse) {
        client.get(url(url), RequestParams(params), handler(response))
    }

    fun getNull(url: String, params: HashMap<String, String>, response: JsonHttpResponse) {
        client.get(url, RequestParams(params), handler(response))
    }

    fun post(url: String, params: HashMap<String, String>, response: JsonHttpResponse) {
        client.post(url(url), RequestParams(params), handler(response))
    }

    fun post(url: String, params: RequestParams, handler: JsonHttpResponseHandler) {
        client.post(url(url), params, handler)
    }

    fun postImg(url: String, params: RequestParams, response: JsonHttpResponse) {
        client.post(url(url), params, handler(response))
    }

    companion object {
        private val instance = HttpClient()

        fun getInstance() = instance
    }
}
