package com.zendeza.velrono.lx.wxapi

import android.os.Bundle

import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.WxUserInfo
import com.callemex.ccyui.utli.Constants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's reply to BindWxActivity's sign-in request. Its code buys an access token, the token reads the user's
 * unionid, and the unionid is bound to the account's phone with the SMS code BindWxActivity kept in MainToken.captcha.
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXAPIFactory.createWXAPI(this, Constants.WX_ID, true).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) return finish()
        wx(HttpAPI.WX_ACCESS_TOKEN_FORE + resp.code + HttpAPI.WX_ACCESS_TOKEN_REAR) { token ->
            wx(HttpAPI.WX_INFO + token.access_token + "&openid=" + token.openid) { user ->
                val params = hashMapOf("mobile" to MainToken.phone!!, "code" to MainToken.captcha, "unionid" to user.unionid)
                cPresenter!!.bindWx(params, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) MainToken.wechat = user.unionid
                        finish()
                    }

                    override fun error() = finish()
                })
            }
        }
    }

    /** One GET to WeChat; a refusal shows WeChat's message and ends the binding. */
    private fun wx(url: String, next: (WxUserInfo) -> Unit) {
        cPresenter!!.getWxUrl(url, object : BaseView<WxUserInfo> {
            override fun result(bean: WxUserInfo) {
                if (bean.errmsg == null) return next(bean)
                ToastUtils.toast(bean.errmsg)
                finish()
            }

            override fun error() = finish()
        })
    }
}
