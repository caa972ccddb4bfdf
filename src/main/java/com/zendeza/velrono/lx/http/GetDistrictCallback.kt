package com.zendeza.velrono.lx.http

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.bean.DistrictBean
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.http.JsonHttpResponse
import com.callemex.ccyui.utli.Logger
import com.callemex.ccyui.utli.SpUtils

class GetDistrictCallback(
    val city: String,
    val view: BaseView<DistrictBean>
) : JsonHttpResponse() {
    override fun onSuccess(response: String?) {
        Logger.e("ddddddd", "getDistrict  onSuccess== $response")
        try {
            // The response is cached under city only once it parses, as getDistrict reads the
            // cache back without a try.
            val bean = Gson().fromJson<DistrictBean>(
                response,
                DistrictBean::class.java
            )
            // cache the raw response under the city key
            SpUtils.getInstance(App.application).putString(city, response!!)
            view.result(bean)
        } catch (e: Exception) {
            // A null response throws at response!! before anything is cached. That case and
            // malformed JSON are only logged, with no view callback.
            Logger.e("ddddddddd", "getDistrict =$e")
        }
    }

    override fun onFailure(throwable: String?) {
        ToastUtils.toast("年轻人别心急，返回重新试试")
        Logger.e("ddddddd", "getDistrict  onFailure$throwable")
        view.error()
    }
}
