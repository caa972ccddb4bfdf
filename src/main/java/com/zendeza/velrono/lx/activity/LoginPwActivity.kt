/*
 * Runs several phone-number account screens in one Activity, chosen by an integer mode passed in
 * the launching Intent: password login, SMS-code login, password reset and change,
 * payment-password setup, checking the current number and binding a new one. onCreate hides every
 * input group, then the `when (position)` block shows the groups for the mode and sets click
 * handlers that check input and send key/value maps to CPresenter. Most server replies go to the
 * shared infoView callback, which branches on position again to log in, finish, or open mode 8.
 * keepTime and keepTime2 block the resend label after a successful SMS send. The SMSSDK event
 * handler registered in onCreate is unregistered in onDestroy.
 */
package com.zendeza.velrono.lx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.zendeza.velrono.lx.MainActivity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.CustomerCodeView
import com.zendeza.velrono.store.utli.StoreToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.CountDown
import com.callemex.ccyui.utli.Logger

/**
 * cPresenter and removeActivity are not declared in this class, so they are inherited from
 * BaseActivity.
 */
class LoginPwActivity : BaseActivity() {

    /**
     * The number every request uses. It comes from the phone extra, or from MainToken.phone when
     * that extra is absent. In mode 8 it is cleared, then set to the typed number when a code is
     * requested, so bindPhone also uses it to check that a request was made.
     */
    var phone: String = ""
    /**
     * Mode selector, read from the extra keyed POSITION + "1", with a default of 0. onCreate
     * handles 0, 1, 2, 3, 6, 7 and 8. Any other value leaves all groups hidden and sets no
     * handlers. infoView and eventHandler also read it after onCreate.
     */
    var position: Int = 0
    /**
     * Holds the last complete code taken from CustomerCodeView in modes 1 and 7.
     */
    var editContent: String = ""

    companion object {

        /**
         * Key for the phone extra. With "1" appended it becomes the mode key, so it reads
         * "LoginPwActivity1". The private setter lets other classes read it but not change it.
         */
        var POSITION = "LoginPwActivity"
            private set

        /**
         * Starts a new instance with both extras. FLAG_ACTIVITY_NEW_TASK lets any Context start
         * it. Mode 0 uses this overload to open mode 1 or mode 2, and the current screen stays
         * underneath.
         */
        fun openMain(context: Context, phone: String, position: Int) {
            val intent = Intent(context, LoginPwActivity::class.java)
            intent.putExtra(POSITION, phone)
            intent.putExtra(POSITION + "1", position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Passes no phone, so onCreate takes the number from MainToken.phone, which must already
         * be set.
         */
        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, LoginPwActivity::class.java)
            intent.putExtra(POSITION + "1", position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_pw)
        cPresenter = CPresenter(this)
        // The phone extra is null when this overload was used, and also for the mode-8 Intent
        // built in infoView. In that case `MainToken.phone!!` throws if no number is stored.
        if (intent.getStringExtra(POSITION) == null) {
            phone = MainToken.phone!!
        } else {
            phone = intent.getStringExtra(POSITION)!!
        }
        position = intent.getIntExtra(POSITION + "1", 0)
        findViewById<TextView>(R.id.tel).text = phone
        // Every group is hidden first, so each branch below only has to show its own views.
        findViewById<LinearLayout>(R.id.login1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.login2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.area).visibility = View.GONE
        findViewById<LinearLayout>(R.id.login3).visibility = View.GONE
        // Registered before the branches. onDestroy unregisters this same instance.
        SMSSDK.registerEventHandler(eventHandler)
        when (position) {
            0 -> {
                findViewById<LinearLayout>(R.id.login1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTitle).text = "请输入登录密码"
                findViewById<TextView>(R.id.tvTxt).text = "登录账号"
                findViewById<TextView>(R.id.code).setOnClickListener {
                    // Opens a separate screen in mode 1 with the same number, so the user can log
                    // in with an SMS code.
                    openMain(this, phone, 1)
                }
                findViewById<EditText>(R.id.password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // isSelected records whether the password is currently visible. On the first tap
                // the field is not selected, so it switches to HideReturnsTransformationMethod and
                // shows plain text, then the flag flips to true. The next tap masks the text
                // again.
                findViewById<ImageView>(R.id.state).setOnClickListener {
                    if (findViewById<ImageView>(R.id.state).isSelected) {
                        findViewById<EditText>(R.id.password).transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    } else {
                        findViewById<EditText>(R.id.password).transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    }
                    findViewById<ImageView>(R.id.state).isSelected = !findViewById<ImageView>(R.id.state).isSelected

                }
                findViewById<TextView>(R.id.forget).setOnClickListener {
                    openMain(this, phone, 2)
                }
                findViewById<Button>(R.id.btn).setOnClickListener {
                    // When the button is selected, it sends a quick login with the phone and a
                    // fixed captcha literal instead of the typed password. Otherwise the typed
                    // password is checked locally.
                    if (findViewById<Button>(R.id.btn).isSelected) {
                        val map = HashMap<String, String>()
                        map["phone"] = phone
                        map["captcha"] = "buxuyao"
                        cPresenter!!.getQuickLogin(map, infoView)
                    } else {
                        // Checks run in order: an empty field shows a prompt, and a field shorter
                        // than 6 characters shows an error without calling the server. For
                        // example, "12345" is rejected here and "123456" goes to passLogin.
                        if (findViewById<EditText>(R.id.password).text.toString() == "") {
                            ToastUtils.toast("请输入密码")
                        } else {
                            if (findViewById<EditText>(R.id.password).text.toString().length < 6) {
                                ToastUtils.toast("密码错误")
                            } else {
                                passLogin(phone, findViewById<EditText>(R.id.password).text.toString())
                            }
                        }
                    }
                }
            }
            1 -> {
                findViewById<LinearLayout>(R.id.login2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.VISIBLE
                // Mode 1 has no submit button. Login starts when the code view reports that it is
                // full.
                findViewById<Button>(R.id.btn).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle).text = "请输入短信验证码"
                findViewById<TextView>(R.id.tvTxt).text = "验证码已发送至"
                // Only a reply with code 200 starts the codeTxt countdown in keepTime. Any other
                // reply just shows its message.
                findViewById<TextView>(R.id.codeTxt).setOnClickListener {
                    cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                keepTime()
                            }
                        }

                        override fun error() {
                        }
                    })
                }
                findViewById<CustomerCodeView>(R.id.editCode)
                    .setInputCompleteListener(object : CustomerCodeView.InputCompleteListener {
                        // Called once the code view is full. It copies the code into editContent
                        // and sends a quick login. infoView handles the reply, and for mode 1 that
                        // reply goes to setInfo.
                        override fun inputComplete() {
                            editContent = findViewById<CustomerCodeView>(R.id.editCode).editContent
                            val map = HashMap<String, String>()
                            map["phone"] = phone
                            map["captcha"] = editContent
                            cPresenter!!.getQuickLogin(map, infoView)
                        }

                        override fun deleteContent(isDelete: Boolean) {
                        }
                    })
            }

            //找回密码
            2 -> {
                // The number is filled in and made non-focusable, so the code and reset always go
                // to the number passed in.
                findViewById<EditText>(R.id.phone2).setText(phone)
                findViewById<EditText>(R.id.phone2).isFocusable = false
                findViewById<LinearLayout>(R.id.login3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle).text = "找回密码"
                findViewById<Button>(R.id.btn).text = "确认提交"
                // Uses keepTime2 because this code link is getCode2, not codeTxt.
                findViewById<TextView>(R.id.getCode2).setOnClickListener {
                    cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                keepTime2()
                            }
                        }

                        override fun error() {
                        }
                    })
                }
                // Submission goes through three checks: password2 must not be empty, must be at
                // least 6 characters, and must equal password3. Only then does it send phone,
                // password and the code from yzmEt to getForget. The code field is not checked
                // here.
                findViewById<Button>(R.id.btn).setOnClickListener {
                    if (findViewById<EditText>(R.id.password2).text.toString() == "") {
                        ToastUtils.toast("请输入密码")
                    } else {
                        if (findViewById<EditText>(R.id.password2).text.toString().length < 6) {
                            ToastUtils.toast("密码错误")
                        } else {
                            if (findViewById<EditText>(R.id.password2).text.toString() != findViewById<EditText>(
                                    R.id.password3
                                ).text.toString()
                            ) {
                                ToastUtils.toast("两次密码不一致")
                            } else {
                                val map = HashMap<String, String>()
                                map["phone"] = phone
                                map["password"] = findViewById<EditText>(R.id.password2).text.toString()
                                map["code"] = findViewById<EditText>(R.id.yzmEt).text.toString()
                                cPresenter!!.getForget(map, infoView)
                            }
                        }
                    }
                }
            }
            //修改密码
            3 -> {
                // The setup matches mode 2 except for the title. In infoView, however, a mode-3
                // success shows a toast and finishes, while a mode-2 success goes to setInfo and
                // logs in.
                findViewById<EditText>(R.id.phone2).setText(phone)
                findViewById<EditText>(R.id.phone2).isFocusable = false
                findViewById<LinearLayout>(R.id.login3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle).text = "修改密码"
                findViewById<Button>(R.id.btn).text = "确认提交"
                findViewById<TextView>(R.id.getCode2).setOnClickListener {
                    cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                keepTime2()
                            }
                        }

                        override fun error() {
                        }
                    })
                }
                findViewById<Button>(R.id.btn).setOnClickListener {
                    if (findViewById<EditText>(R.id.password2).text.toString() == "") {
                        ToastUtils.toast("请输入密码")
                    } else {
                        if (findViewById<EditText>(R.id.password2).text.toString().length < 6) {
                            ToastUtils.toast("密码错误")
                        } else {
                            if (findViewById<EditText>(R.id.password2).text.toString() != findViewById<EditText>(
                                    R.id.password3
                                ).text.toString()
                            ) {
                                ToastUtils.toast("两次密码不一致")
                            } else {
                                val map = HashMap<String, String>()
                                map["phone"] = this.phone
                                map["password"] = findViewById<EditText>(R.id.password2).text.toString()
                                map["code"] = findViewById<EditText>(R.id.yzmEt).text.toString()
                                cPresenter!!.getForget(map, infoView)
                            }
                        }
                    }
                }
            }

            //支付密码
            6 -> {
                // Mode 6 reuses the reset layout for a payment password: numeric keyboard, masked
                // text and a 6-character limit.
                findViewById<TextView>(R.id.tvTitle).text = "支付密码设置"
                findViewById<EditText>(R.id.password2).hint = "请输入6位数字支付密码"
                findViewById<EditText>(R.id.password3).hint = "请确认6位数字支付密码"
                findViewById<EditText>(R.id.password2).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                findViewById<EditText>(R.id.password3).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                findViewById<EditText>(R.id.password2).transformationMethod = PasswordTransformationMethod()
                findViewById<EditText>(R.id.password3).transformationMethod = PasswordTransformationMethod()
                // LengthFilter(6) caps input at 6 characters. Together with the check for fewer
                // than 6 below, only exactly 6 characters pass.
                findViewById<EditText>(R.id.password2).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                findViewById<EditText>(R.id.password3).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                findViewById<EditText>(R.id.phone2).setText(phone)
                findViewById<EditText>(R.id.phone2).isFocusable = false
                findViewById<TextView>(R.id.getCode2).setOnClickListener {
                    cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                keepTime2()
                            }
                        }

                        override fun error() {
                        }
                    })
                }
                findViewById<LinearLayout>(R.id.login3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.GONE
                findViewById<Button>(R.id.btn).text = "确认提交"
                findViewById<Button>(R.id.btn).setOnClickListener {
                    if (findViewById<EditText>(R.id.password2).text.toString() == "") {
                        ToastUtils.toast("请输入6位数字支付密码")
                    } else {
                        if (findViewById<EditText>(R.id.password2).text.toString().length < 6) {
                            ToastUtils.toast("密码必须6位")
                        } else {
                            if (findViewById<EditText>(R.id.password2).text.toString() != findViewById<EditText>(
                                    R.id.password3
                                ).text.toString()
                            ) {
                                ToastUtils.toast("两次密码不一致")
                            } else {
                                // getPayPass gets the keys mobile, payment_password and code,
                                // which differ from the phone/password keys that modes 2 and 3
                                // send.
                                val map = HashMap<String, String>()
                                map["mobile"] = phone
                                map["payment_password"] = findViewById<EditText>(R.id.password2).text.toString()
                                map["code"] = findViewById<EditText>(R.id.yzmEt).text.toString()
                                cPresenter!!.getPayPass(map, infoView)
                            }
                        }
                    }
                }
            }

            7 -> {
                // Mode 7 shows the same code entry as mode 1. A successful reply opens mode 8
                // through infoView instead of logging in.
                findViewById<LinearLayout>(R.id.login2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.area).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle).text = "请输入短信验证码"
                findViewById<TextView>(R.id.tvTxt).text = "验证码已发送至原手机账号"
                findViewById<TextView>(R.id.codeTxt).setOnClickListener {
                    cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                keepTime()
                            }
                        }

                        override fun error() {
                        }
                    })
                }
                findViewById<CustomerCodeView>(R.id.editCode)
                    .setInputCompleteListener(object : CustomerCodeView.InputCompleteListener {
                        override fun inputComplete() {
                            editContent = findViewById<CustomerCodeView>(R.id.editCode).editContent
                            val map = HashMap<String, String>()
                            // The number comes from MainToken.phone rather than the phone field,
                            // and the `!!` throws if it is unset.
                            map["phone"] = MainToken.phone!!
                            map["captcha"] = editContent
                            cPresenter!!.getQuickLogin(map, infoView)
                        }

                        override fun deleteContent(isDelete: Boolean) {
                        }
                    })
                findViewById<Button>(R.id.btn).text = "确认提交"
                findViewById<Button>(R.id.btn).setOnClickListener {
                    if (findViewById<EditText>(R.id.yzmEt).text.toString() == "") {
                        ToastUtils.toast("请输入验证码")
                    } else {
                        val map = HashMap<String, String>()
                        map["phone"] = phone
                        map["captcha"] = findViewById<EditText>(R.id.yzmEt).text.toString()
                        cPresenter!!.getQuickLogin(map, infoView)
                    }
                }
            }
            8 -> {
                // Mode 8 binds a new number. The password rows and the tel label are hidden,
                // leaving the phone2 input and the code input.
                findViewById<TextView>(R.id.tvTitle).text = "请绑定新手机号"
                findViewById<TextView>(R.id.tvTxt).text = "请绑定新的手机号，如未完成绑定，将继续使用原手机号"
                findViewById<LinearLayout>(R.id.login3).visibility = View.VISIBLE
                findViewById<View>(R.id.pass3).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.pass1).visibility = View.GONE
                findViewById<View>(R.id.pass4).visibility = View.GONE
                findViewById<TextView>(R.id.tel).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.pass2).visibility = View.GONE
                // Cleared so that bindPhone can tell whether a code was requested. phone only gets
                // a value when getCode2 is tapped with a number typed in.
                phone = ""
                findViewById<TextView>(R.id.getCode2).setOnClickListener {
                    // Each tap overwrites phone with the typed text. If the text is empty, a toast
                    // is shown and no request is sent.
                    phone = findViewById<EditText>(R.id.phone2).text.toString()
                    if (phone == "") {
                        ToastUtils.toast("请输入手机号")
                    } else {
                        cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                ToastUtils.toast(bean.msg)
                                if (bean.code == 200) keepTime2()
                            }

                            override fun error() {
                            }
                        })
                    }
                }
                findViewById<EditText>(R.id.phone2).hint = "请输入新手机号"
                // bindPhone handles its own reply rather than using infoView.
                findViewById<Button>(R.id.btn).setOnClickListener { bindPhone() }
            }
        }
    }

    /**
     * Each tick writes the remaining time into codeTxt and replaces its click listener with one
     * that does nothing, so no second send can start. onFinish puts back a listener that sends
     * again and calls keepTime on code 200, so the cycle can repeat. The null checks cover
     * findViewById returning null.
     */
    fun keepTime() {
        CountDown(60, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                if (findViewById<TextView>(R.id.codeTxt) != null) {
                    findViewById<TextView>(R.id.codeTxt).text = "$time 秒后重新发送"
                    findViewById<TextView>(R.id.codeTxt).setOnClickListener { null }
                }
            }

            override fun onFinish() {
                if (findViewById<TextView>(R.id.codeTxt) != null) {
                    findViewById<TextView>(R.id.codeTxt).text = "重新发送"
                    findViewById<TextView>(R.id.codeTxt).setOnClickListener {
                        cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                ToastUtils.toast(bean.msg)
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

    /**
     * Works like keepTime but on getCode2, for modes 2, 3, 6 and 8. The resend listener set in
     * onFinish uses phone without reading phone2 again. In mode 8 it therefore resends to the
     * number stored at the last request, not to newly typed text.
     */
    fun keepTime2() {
        CountDown(60, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                if (findViewById<TextView>(R.id.getCode2) != null) {
                    findViewById<TextView>(R.id.getCode2).text = "$time 秒后重新发送"
                    findViewById<TextView>(R.id.getCode2).setOnClickListener { null }
                }
            }

            override fun onFinish() {
                if (findViewById<TextView>(R.id.getCode2) != null) {
                    findViewById<TextView>(R.id.getCode2).text = "重新发送"
                    findViewById<TextView>(R.id.getCode2).setOnClickListener {
                        cPresenter?.getSendSms(phone, object : BaseView<BaseBean> {
                            override fun result(bean: BaseBean) {
                                ToastUtils.toast(bean.msg)
                                if (bean.code == 200) {
                                    keepTime2()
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

    /**
     * Sends the keys phone and pass. infoView handles the reply, and a success in mode 0 goes to
     * setInfo.
     */
    private fun passLogin(phone: String, pass: String) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["pass"] = pass
        cPresenter!!.getPassLogin(map, infoView)
    }

    /**
     * Checks code2, while the other callbacks here check code. On 200 the result depends on the
     * mode: mode 7 opens mode 8 with request code 33; modes 3 and 6 show a toast and finish, and
     * mode 6 also writes MainToken.payment_password; modes 0, 1 and 2 log in through setInfo. Any
     * other code shows bean.msg.
     */
    var infoView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code2 == 200) {
                if (position == 7) {
                    // This Intent carries no phone extra, so the mode-8 screen reads
                    // MainToken.phone and then clears it.
                    val intent = Intent(this@LoginPwActivity, LoginPwActivity::class.java)
                    intent.putExtra(POSITION + "1", 8)
                    startActivityForResult(intent, 33)
                } else {
                    if (position == 3 || position == 6) {
                        if (position == 6) {
                            MainToken.payment_password = "1111"
                        }
                        ToastUtils.toast("设置成功")
                        finish()
                    } else {
                        setInfo(bean.result)
                    }
                }
            } else {
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
        }
    }

    internal var eventHandler: EventHandler = object : EventHandler() {
        // Copies event, result and data into a Message and sends it to a new Handler on the main
        // looper. The toasts and logging therefore run on the main thread whichever thread
        // delivers the event.
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            val message = Message()
            message.arg1 = event
            message.arg2 = result
            message.obj = data
            Handler(Looper.getMainLooper(), object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    val event = msg.arg1
                    val result = msg.arg2
                    val data = msg.obj
                    // Only events 2 and 3 are handled. For event 2, result -1 logs the values and
                    // shows a success toast. Any other result shows the error text and casts data
                    // to Throwable. For event 3, any result other than -1 prints the stack trace.
                    if (event == 2) {
                        // 判断验证码发送是否有误
                        if (result == -1) {
                            Logger.e("ffffff", "event ==$event")
                            Logger.e("ffffff", "result ==$result")
                            Logger.e("ffffff", "data ==$data")
                            Logger.e("ffffff", "position ==$position")
                            ToastUtils.toast("发送成功")
                            if (position != 1) {
                            }
                            if (position != 2 && position != 3) {
                            }
                        } else {
                            // Strips the Throwable prefix from the text. For example,
                            // "java.lang.Throwable: abc" becomes "abc" before it is shown.
                            val error = data.toString().replace("java.lang.Throwable: ", "")
                            Logger.e("jjjjjjj", "ss == $error")
                            ToastUtils.toast(error)
                            (data as Throwable).printStackTrace()
                        }
                    } else if (event == 3) {
                        if (result != -1) {
                            (data as Throwable).printStackTrace()
                        }
                    }
                    // Under Handler.Callback, false lets the Handler's own handleMessage run as
                    // well. This anonymous Handler does not override it.
                    return false
                }
            }).sendMessage(message)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same instance registered in onCreate.
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    /**
     * Stores the login result through MainToken.login, opens MainActivity with 0 and removes this
     * screen with removeActivity.
     */
    fun setInfo(result: BaseBean.ResultBean) {
        MainToken.login(result)
        MainActivity.openMain(this, 0)
        removeActivity(this)
    }

    /**
     * Needs phone to be non-empty, which means a code was requested for a typed number, and needs
     * yzmEt to be non-empty. It then sends token, mobile and code to upUserInfo, and
     * `MainToken.token!!` throws if no token is stored. On code 200 it saves the new number to
     * MainToken.phone, sets result 43 and finishes.
     */
    fun bindPhone() {
        val map = HashMap<String, String>()
        val code = findViewById<EditText>(R.id.yzmEt).text.toString()
        if (phone == "") {
            ToastUtils.toast("请先获取验证码")
        } else {
            if (code == "") {
                ToastUtils.toast("请输入验证码")
            } else {
                map["token"] = MainToken.token!!
                map["mobile"] = phone
                map["code"] = code
                cPresenter!!.upUserInfo(map, object : BaseView<UserMessageBean> {
                    override fun result(bean: UserMessageBean) {
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) {
                            MainToken.phone = phone
                            // The mode-7 screen that opened this one receives result 43 in
                            // onActivityResult and finishes as well, so both screens close
                            // together.
                            setResult(43)
                            finish()
                        }
                    }

                    override fun error() {

                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code is accepted. Only result 43 closes this screen, so leaving mode 8
        // without binding keeps mode 7 open.
        if (resultCode == 43) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
