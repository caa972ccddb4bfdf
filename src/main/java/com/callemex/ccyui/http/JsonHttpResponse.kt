package com.callemex.ccyui.http

/** Callback of HttpClient: the body text, or the failure. */
abstract class JsonHttpResponse {
    abstract fun onSuccess(response: String?)
    abstract fun onFailure(throwable: String?)
}
