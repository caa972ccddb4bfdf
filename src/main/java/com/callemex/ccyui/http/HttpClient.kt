package com.callemex.ccyui.http

import android.content.Context
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.loopj.android.http.ResponseHandlerInterface
import com.loopj.android.http.TextHttpResponseHandler
import com.zendeza.velrono.lx.http.HttpAPI
import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.client.methods.HttpUriRequest
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient
import cz.msebera.android.httpclient.protocol.BasicHttpContext
import cz.msebera.android.httpclient.protocol.HttpContext

/** One AsyncHttpClient for the app. get/post/postImg take HttpAPI paths; getNull takes whole URLs. */
class HttpClient private constructor() {
    // loopj hands every request its one shared HttpContext, where each request puts its connection; with
    // requests at once, one then reads another's released connection ("Connection has been shut down").
    // Each request gets its own context, over the shared one (cookies).
    private val client = object : AsyncHttpClient() {
        override fun newAsyncHttpRequest(client: DefaultHttpClient, httpContext: HttpContext, uriRequest: HttpUriRequest,
                contentType: String?, responseHandler: ResponseHandlerInterface, context: Context?) =
            super.newAsyncHttpRequest(client, BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context)
    }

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
