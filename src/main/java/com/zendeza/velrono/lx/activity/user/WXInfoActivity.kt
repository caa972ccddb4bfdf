/*
 * Lets the user edit two WeChat contact fields, an account name and a QR code image, through
 * CPresenter requests, and caches the saved values in MainToken. showImg, overriding
 * BasePhotoActivity, receives a picked image path and hands it to getHeadNet, which uploads the
 * image and then writes the returned relative path to the profile in a second request. The name
 * goes through saveNet. Each request shows the presenter's loading dialog first and dismisses it
 * in its result and error callbacks, and each call relies on setCPresenter in onCreate having
 * already run.
 */
package com.zendeza.velrono.lx.activity.user

import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BasePhotoActivity
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.facebook.drawee.view.SimpleDraweeView
import com.jaeger.library.StatusBarUtil
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

import java.io.File
import java.util.HashMap

class WXInfoActivity : BasePhotoActivity() {
    override fun showImg(image: String) {
        Log.d("hhhhhhhhh", "showImg: "+image)
        // The string is treated as a local file path.
        getHeadNet(File(image))
    }

    // Uploads the picked image, then saves its path as the WeChat QR code in the user info
    fun getHeadNet(file: File) {
        getCPresenter()!!.getMLoadingDialog().show()
        getCPresenter()!!.upUserImg(file, object : BaseView<UserMessageBean> {
            override fun result(userInfoBean: UserMessageBean) {
                try {
                    // Any exception from dismissing the dialog is ignored, so the handling below
                    // still runs.
                    getCPresenter()!!.getMLoadingDialog().dismiss()
                } catch (e: Exception) {

                }
                if (userInfoBean.code == 200) {
                    // Second step, reached only after a 200 upload: the server's relative
                    // pic_image is stored in the profile as weixin_erweima. token!! throws if no
                    // token is cached. The loading dialog is already closed while this request
                    // runs.
                    var map = HashMap<String, String>()
                    map.put("token", MainToken.token!!)
                    map.put("weixin_erweima", userInfoBean.result.pic_image)
                    getCPresenter()!!.upUserInfo(map, object : BaseView<UserMessageBean> {
                        override fun result(bean: UserMessageBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                // The cache keeps the full URL, HOST plus the relative path, so it
                                // can be passed straight to the image view here and in onCreate.
                                MainToken.weixin_erweima =
                                    HttpAPI.HOST + userInfoBean.result.pic_image
                                findViewById<SimpleDraweeView>(R.id.image).setImageURI(
                                    MainToken.weixin_erweima
                                )

                            }
                        }

                        // A failed profile update only tries to dismiss the dialog. The cached QR
                        // and the image view stay unchanged and no message is shown.
                        override fun error() {
                            try {
                                getCPresenter()!!.getMLoadingDialog().dismiss()
                            } catch (e: Exception) {

                            }
                        }

                    })
                } else {
                    // Upload rejected: the server message is shown and the profile is not touched.
                    ToastUtils.toast(userInfoBean.msg)
                }
            }

            override fun error() {
                try {
                    getCPresenter()!!.getMLoadingDialog().dismiss()
                } catch (e: Exception) {

                }
            }

        })
    }

    var option = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        setContentView(R.layout.activity_wxinfo)
        // Must be set before any click handler can fire, since every request reaches the presenter
        // through getCPresenter()!!.
        setCPresenter(CPresenter(this));
        headPic(this)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText("微信号")


        // The stored QR URL is loaded only when a WeChat account name is cached. An empty name
        // leaves the image view as the layout defines it.
        if (!MainToken.weixin_user.equals("")) {
            findViewById<SimpleDraweeView>(R.id.image).setImageURI(
                MainToken.weixin_erweima
            )
        }
        findViewById<EditText>(R.id.et_code)
            .setText(MainToken.weixin_user)


        findViewById<TextView>(R.id.commit).setOnClickListener {
            val txt = findViewById<EditText>(R.id.et_code).text.toString()
            // An empty field only shows a toast. Text equal to the cached name sends nothing, so
            // resubmitting "abc" when "abc" is stored gives no feedback at all.
            if (!txt.equals("")) {
                if (!txt.equals(MainToken.weixin_user)) {
                    saveNet(txt)
                }
            } else {
                ToastUtils.toast("请输入昵称")
            }
        }
        findViewById<SimpleDraweeView>(R.id.image).setOnClickListener {
            option = 2
            openImageSelect()
        }
    }


    private fun saveNet(txt: String) {
        getCPresenter()!!.getMLoadingDialog().show()
        var map = HashMap<String, String>()
        map.put("token", MainToken.token!!)
        map.put("weixin_user", txt)
        getCPresenter()!!.upUserInfo(map, object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                try {
                    getCPresenter()!!.getMLoadingDialog().dismiss()
                } catch (e: Exception) {

                }
                // The dialog shows the server message whatever the code. On failure the same
                // message is also toasted, and only a 200 updates the cached name.
                var dialog = EarDialog(this@WXInfoActivity)
                dialog.show()
                dialog.setContext(bean.msg)
                dialog.setTitle("提示")

                if (bean.code == 200) {
                    MainToken.weixin_user = txt
                } else {
                    ToastUtils.toast(bean.msg)
                }
            }

            // On error the loading dialog is closed and the cached name stays as it was.
            override fun error() {
                try {
                    getCPresenter()!!.getMLoadingDialog().dismiss()
                } catch (e: Exception) {

                }
            }

        })
    }


}
