/*
 * Routes each settings row to its screen. The password and phone rows open LoginPwActivity in
 * modes 3 and 7. Those two rows and logout do nothing unless MainToken.isLoginActivity returns
 * true. Logout asks for confirmation in a SelfDialog before calling the server.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.SelfDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView

/**
 * Settings: notification switches, password, phone number, about, and log out.
 */
class SetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)
        // Created here because logout() asserts it is non-null.
        cPresenter = CPresenter(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "设置"
        findViewById<View>(R.id.msg).setOnClickListener {
            startActivity(Intent(this, MsgManageActivity::class.java))
        }
        findViewById<View>(R.id.pass).setOnClickListener {
            if (MainToken.isLoginActivity(this)) LoginPwActivity.openMain(this, 3)
        }
        findViewById<View>(R.id.phone).setOnClickListener {
            if (MainToken.isLoginActivity(this)) LoginPwActivity.openMain(this, 7)
        }
        findViewById<View>(R.id.about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        findViewById<View>(R.id.logout).setOnClickListener {
            if (MainToken.isLoginActivity(this)) logout()
        }
    }

    private fun logout() {
        val dialog = SelfDialog(this, SelfDialog.LOGOUT)
        dialog.setTitle("确定退出当前账号？")
        dialog.setNoOnclickListener { dialog.dismiss() }
        dialog.setYesOnclickListener {
            // The dialog is dismissed before the request, so it cannot be confirmed again while
            // the call is in flight.
            dialog.dismiss()
            cPresenter!!.getLogout(object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    // The session is dropped here whatever the server answers.
                    MainToken.logout()
                    startActivity(Intent(this@SetActivity, LoginActivity::class.java))
                    // Finishing after starting LoginActivity keeps the settings screen out of the
                    // back stack.
                    finish()
                }

                // A failed request leaves both the session and this screen as they are.
                override fun error() {}
            })
        }
        dialog.show()
    }
}
