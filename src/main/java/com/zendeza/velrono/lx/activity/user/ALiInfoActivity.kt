package com.zendeza.velrono.lx.activity.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.google.gson.Gson
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.CountDown
import com.callemex.ccyui.utli.Logger

/**
 * Lets the user bind a payment account by entering a real name, an account and an SMS code sent to
 * the stored phone number, then saves the result back into MainToken.
 */
class ALiInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ali_info)
        findViewById<TextView>(R.id.tvTitle).text = "绑定支付宝"
        // cPresenter must be set before any click listener runs, since both the send-code and
        // submit handlers call through it.
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Masks the middle of the stored phone number, so "13800001234" shows as "138****1234";
        // this needs a non-null phone of at least 11 characters, or substring throws.
        findViewById<TextView>(R.id.tv_phone).text = MainToken.phone!!.substring(0, 3) + "****" + MainToken.phone!!.substring(7, 11)
        // Registered here and unregistered in onDestroy, so the SMSSDK callback stops reaching
        // this activity once it is destroyed.
        SMSSDK.registerEventHandler(eventHandler)
        findViewById<TextView>(R.id.getCode).setOnClickListener {
            cPresenter?.getSendSms(MainToken.phone!!, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    var msg = bean.msg!!
                    ToastUtils.toast(msg)
                    // The countdown starts only when the server answers with code 200; any other
                    // code just shows its message.
                    if (bean.code == 200) {
                        keepTime()
                    }
                }

                override fun error() {
                }
            })
        }
        // Prefills the form from the values cached in MainToken, which the submit handler below
        // overwrites after a successful bind.
        findViewById<EditText>(R.id.et_name).setText(MainToken.realName)
        findViewById<EditText>(R.id.et_ali).setText(MainToken.ali_account)
        findViewById<TextView>(R.id.btn).setOnClickListener {
            var name: String = findViewById<EditText>(R.id.et_name).text.toString()
            var ali: String = findViewById<EditText>(R.id.et_ali).text.toString()
            var code: String = findViewById<EditText>(R.id.et_code).text.toString()
            // Checks run in order (name, account, code) and stop at the first empty field, so only
            // one toast shows per tap.
            if (name == "") {
                ToastUtils.toast("请输入支付宝的真实姓名")
                return@setOnClickListener
            }
            if (ali == "") {
                ToastUtils.toast("请输入支付宝的账号")
                return@setOnClickListener
            }
            if (code == "") {
                ToastUtils.toast("请输入验证码")
                return@setOnClickListener
            }
            var map: HashMap<String, String> = HashMap<String, String>()
            map["name"] = name
            map["ali_account"] = ali
            map["code"] = code
            map["mobile"] = MainToken.phone!!
            // The request is sent only after all three fields are non-empty; mobile comes from
            // MainToken, not from user input.
            cPresenter!!.getALiInfo(map, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    var msg = bean.msg!!
                    ToastUtils.toast(msg)
                    // The cache is updated only on code 200, so a failed bind leaves the prefilled
                    // values unchanged.
                    if (bean.code == 200) {
                        MainToken.ali_account = ali
                        MainToken.realName = name
                        finish()
                    }
                }

                override fun error() {

                }
            })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    internal var eventHandler: EventHandler = object : EventHandler() {
        // Copies event, result and data into a Message and handles it with a Handler on the main
        // looper, so the toasts and keepTime's view updates run on the main thread.
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val message = Message()
            message.arg1 = event
            message.arg2 = result
            message.obj = data
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event = msg.arg1
                val result = msg.arg2
                val data = msg.obj
                if (event == 2) {
                    if (result == -1) {
                        Logger.e("ffffff", "event ==$event")
                        Logger.e("ffffff", "result ==$result")
                        Logger.e("ffffff", "data ==$data")
                        ToastUtils.toast("发送成功")
                        keepTime()
                    } else {
                        // The error data's string form is stripped of its Throwable prefix and
                        // parsed as JSON into BaseBean, whose detail is then shown; this relies on
                        // that string being a JSON body.
                        var json = data.toString().replace("java.lang.Throwable: ", "")
                        Logger.e("jjjjjjj", "ss == $json")
                        var bean = Gson().fromJson(json, BaseBean::class.java)
                        ToastUtils.toast(bean.detail!!)
                        (data as Throwable).printStackTrace()
                    }
                } else if (event == 3) {
                    if (result != -1) { //当消息信息正常，但发送结果错误时返回异常信息
                        (data as Throwable).printStackTrace()
                    }
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                false
            }).sendMessage(message)
        }
    }



    /**
     * Uses CountDown with arguments 60 and 1 to show the remaining time on the getCode button.
     * During the countdown, the button's listener is replaced with one that does nothing, so
     * repeated taps send no extra requests.
     */
    fun keepTime() {
        CountDown(60, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                if (findViewById<TextView>(R.id.getCode) != null) {
                    findViewById<TextView>(R.id.getCode)?.text = ("" + time + " 秒后重新发送")
                    findViewById<TextView>(R.id.getCode)?.setOnClickListener { v -> }
                }
            }

            override fun onFinish() {
                if (findViewById<TextView>(R.id.getCode) != null) {
                    findViewById<TextView>(R.id.getCode)?.text = "重新发送"
                    // When the countdown ends, the original send behaviour is restored: tapping
                    // sends a new code again, and a 200 reply restarts keepTime.
                    findViewById<TextView>(R.id.getCode)?.setOnClickListener {
                        cPresenter?.getSendSms(MainToken.phone!!, object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                var msg = bean.msg!!
                                ToastUtils.toast(msg)
                                if (bean.code == 200) {
                                    keepTime()
                                }
                            }

                            override fun error() {
                            }
                        })
                    }
                }
            }
        }).start()
    }


}
