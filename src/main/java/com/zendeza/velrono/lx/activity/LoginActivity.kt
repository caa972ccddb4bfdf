/*
 * Handles phone login and registration on one screen, switched through showRegister. Every action
 * first passes phone(). Login hands the number to LoginPwActivity with a mode: 0 from the main
 * button, 1 from the code-login link. Registration posts the SMS code, password and invitation
 * code through CPresenter. cPresenter is created in onCreate before any listener runs, and the
 * later non-null assertions rely on that.
 */
package com.zendeza.velrono.lx.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.MainActivity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.CountDown

/**
 * Takes the phone number and goes on to LoginPwActivity (password or SMS login), or registers a
 * new account with an SMS code and an invitation code.
 */
class LoginActivity : BaseActivity() {

    /**
     * False shows the login form. showRegister sets it, and the main button reads it to choose
     * between register() and LoginPwActivity.
     */
    var register = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.codeLogin).setOnClickListener {
            LoginPwActivity.openMain(this, phone() ?: return@setOnClickListener, 1)
        }
        findViewById<Button>(R.id.btn).setOnClickListener {
            val phone = phone() ?: return@setOnClickListener
            if (register) register(phone) else LoginPwActivity.openMain(this, phone, 0)
        }
        findViewById<TextView>(R.id.register).setOnClickListener { showRegister(!register) }
        findViewById<TextView>(R.id.getCode).setOnClickListener { sendCode() }
        // The inviter is looked up when the invitation code field is left.
        findViewById<EditText>(R.id.yqm).setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) getYqm() }
    }

    /**
     * Switches every label and panel between the two modes in one place so they match the flag.
     * Turning registration on also checks the invitation code at once.
     */
    private fun showRegister(on: Boolean) {
        register = on
        findViewById<View>(R.id.reg).visibility = if (on) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the link's space in the layout while it cannot be
        // tapped.
        findViewById<View>(R.id.codeLogin).visibility = if (on) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.tvTitle).text = if (on) "注册" else "手机号登录"
        findViewById<Button>(R.id.btn).text = if (on) "注册" else "下一步"
        findViewById<TextView>(R.id.register).text = if (on) "已有账号，去登录" else "注册新账号"
        if (on) getYqm()
    }

    /**
     * Trims, then accepts exactly 11 characters, with no digit check. On failure it shows a toast
     * and returns null, which every caller uses to stop. Example: " 12345678901 " passes after
     * trimming, while "1234567890" (10 characters) does not.
     */
    private fun phone(): String? {
        val phone = findViewById<EditText>(R.id.phone).text.toString().trim()
        if (phone.length != 11) {
            ToastUtils.toast("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun sendCode() {
        // Nothing is sent without a valid phone. The countdown starts only when the server answers
        // code 200, so a refused request leaves the button usable.
        cPresenter!!.getSend(phone() ?: return, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                ToastUtils.toast(bean.msg)
                if (bean.code == 200) keepTime()
            }

            override fun error() {}
        })
    }

    private fun keepTime() {
        val getCode = findViewById<TextView>(R.id.getCode)
        // The label stays disabled until onFinish re-enables it, so no new code can be requested
        // during the countdown. Each tick writes the remaining time into the label.
        getCode.isEnabled = false
        CountDown(60, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                getCode.text = "$time 秒后重新发送"
            }

            override fun onFinish() {
                getCode.text = "重新发送"
                getCode.isEnabled = true
            }
        }).start()
    }

    /**
     * Checks the invitation code. With no code typed, the server's default inviter's code is
     * filled in.
     */
    private fun getYqm() {
        val yqm = findViewById<EditText>(R.id.yqm)
        cPresenter!!.getYqmInfo(yqm.text.toString().trim(), object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    // The field is read again when the response arrives, so a code typed while the
                    // request was in flight is not overwritten.
                    if (yqm.text.toString().trim() == "") yqm.setText(bean.result.invitation)
                    findViewById<TextView>(R.id.yqmName).text = "邀请码有效"
                } else {
                    findViewById<TextView>(R.id.yqmName).text = bean.msg
                }
            }

            override fun error() {}
        })
    }

    private fun register(phone: String) {
        val code = findViewById<EditText>(R.id.code).text.toString().trim()
        val password = findViewById<EditText>(R.id.password).text.toString()
        val yqm = findViewById<EditText>(R.id.yqm).text.toString().trim()
        // Checks run in order and only the first failure is shown. The password is not trimmed, so
        // spaces count toward its six characters, and "12345" fails.
        when {
            code == "" -> ToastUtils.toast("请输入验证码")
            password.length < 6 -> ToastUtils.toast("密码至少6位")
            yqm == "" -> ToastUtils.toast("请输入邀请码")
            else -> {
                val map = HashMap<String, String>()
                map["phone"] = phone
                map["code"] = code
                map["password"] = password
                map["invitation"] = yqm
                cPresenter!!.getRegister(map, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) {
                            // On success the returned result becomes the session before the main
                            // screen opens. This screen then finishes, so back does not return to
                            // it.
                            MainToken.login(bean.result)
                            MainActivity.openMain(this@LoginActivity, 0)
                            finish()
                        }
                    }

                    override fun error() {}
                })
            }
        }
    }
}
