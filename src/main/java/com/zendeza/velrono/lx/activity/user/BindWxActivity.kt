/*
 * Binds a WeChat account to the logged-in user in two steps. First the user requests an SMS code
 * for the phone number held in MainToken. Then the user enters that code and sends a WeChat
 * authorization request. The entered code is stored in MainToken.captcha just before the request
 * is sent.
 */
package com.zendeza.velrono.lx.activity.user

import android.os.Bundle
import android.view.View

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.CountDown
import com.callemex.ccyui.utli.Constants
import com.callemex.ccyui.utli.StringUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_bind_wx.*

class BindWxActivity : BaseActivity() {
    // Created and registered with Constants.WX_ID in onCreate; both click handlers dereference it
    // with !!, so they rely on onCreate having run first.
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_wx)
        api = WXAPIFactory.createWXAPI(this, Constants.WX_ID, true);
        api!!.registerApp(Constants.WX_ID);
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        tvTitle.setText("绑定微信")
        // Masks the middle of the stored phone number by keeping characters 0–2 and 7–10, so
        // "13812345678" becomes "138****5678"; a null phone or one shorter than 11 characters
        // throws here.
        tv_phone.setText("${MainToken.phone!!.substring(0,3)}****${MainToken.phone!!.substring(7,11)}")
        getCode.setOnClickListener {
            cPresenter?.getSendSms(MainToken.phone!!, object : BaseView<BaseBean> {
                override fun error() {

                }

                override fun result(bean: BaseBean) {
                    ToastUtils.toast(bean.msg)
                    // The countdown starts only on a 200 reply; while it runs the button is
                    // disabled and shows the remaining time, and onFinish enables it again.
                    if (bean.code == 200) {
                        CountDown(60, 1, object : CountDown.CountDownCallback {
                            override fun onFinish() {
                                getCode.text = "重新获取"
                                getCode.isEnabled = true
                            }

                            override fun ongoingCallback(time: Long) {
                                getCode.text = "重新获取:$time"
                                getCode.isEnabled = false
                            }
                        }).start()
                    }
                }

            })
        }

        btn.setOnClickListener {
            // An empty field stops here with a toast, and nothing is stored or sent.
            if (et_code.text.toString()==""){
                ToastUtils.toast("请输入验证码")
            }else{
                MainToken.captcha = StringUtils.getText(et_code)
                // Without the WeChat app installed, only a toast is shown and no request goes out.
                if (api!!.isWXAppInstalled) {
                    val req: SendAuth.Req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api!!.sendReq(req)
                } else {
                    ToastUtils.toast("请先安装微信")

                }
            }
        }
    }
}
