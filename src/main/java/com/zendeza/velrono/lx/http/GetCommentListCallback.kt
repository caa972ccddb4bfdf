/*
 * Parses a JSON response into a CommentBean with Gson for a BaseView. Success goes to result(),
 * and both transport failures and exceptions go to error(), but only the transport failure shows a
 * toast.
 */
package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.bean.CommentBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger

class GetCommentListCallback(val view: BaseView<CommentBean>) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getCommentList  onSuccess== $response")
        try {
            val bean = Gson().fromJson<CommentBean>(
                response.toString(),
                CommentBean::class.java
            )
            // Since result() runs inside the try, anything it throws also reaches the catch, so
            // the view can get error() after result().
            view.result(bean)
        } catch (e: Exception) {
            // Unparseable JSON ends here: the view is told through error().
            Logger.e("ddddddddd", "Exception =$e")
            view.error()
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getCommentList  onFailure$throwable")
        view.error()
    }
}
