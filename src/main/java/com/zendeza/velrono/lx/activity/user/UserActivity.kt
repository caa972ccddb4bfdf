/*
 * Edits the user's avatar and nickname. Tapping the avatar opens the picker from
 * BasePhotoActivity, which hands the chosen file path to showImg. showImg uploads the file behind
 * a loading dialog and, on code 200, passes the returned path to save as the avatar field. save
 * posts one field with the token and, once the server accepts it, runs the caller's update of
 * MainToken and redraws the face from MainToken.face.
 */
package com.zendeza.velrono.lx.activity.user

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BasePhotoActivity
import com.zendeza.velrono.lx.bean.UserMessageBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.facebook.drawee.view.SimpleDraweeView
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import java.io.File

/**
 * The user's avatar (picked, uploaded, then saved to the profile) and nickname.
 */
class UserActivity : BasePhotoActivity() {

    override fun showImg(image: String) {
        // The loading dialog is dismissed in both result and error, so it closes however the
        // upload ends.
        getCPresenter()!!.getMLoadingDialog().show()
        getCPresenter()!!.upUserImg(File(image), object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                // Dismissal is wrapped so that an exception from it does not stop the handling of
                // the result.
                try {
                    getCPresenter()!!.getMLoadingDialog().dismiss()
                } catch (e: Exception) {
                }
                if (bean.code == 200) {
                    // The server keeps the relative path; the app shows it with HOST in front.
                    val pic = bean.result.pic_image
                    save("avatar", pic) { MainToken.face = HttpAPI.HOST + pic }
                } else {
                    ToastUtils.toast(bean.msg)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
        setCPresenter(CPresenter(this))
        headPic(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "个人信息"
        findViewById<TextView>(R.id.phone).text = "手机号：" + MainToken.phone
        findViewById<EditText>(R.id.name).setText(MainToken.nickName)
        // An empty face leaves the layout's own picture in place.
        if (MainToken.face != "") findViewById<SimpleDraweeView>(R.id.face).setImageURI(MainToken.face)
        findViewById<SimpleDraweeView>(R.id.face).setOnClickListener { openImageSelect() }
        findViewById<Button>(R.id.btn).setOnClickListener {
            val name = findViewById<EditText>(R.id.name).text.toString().trim()
            // The name is trimmed first, so input of only spaces counts as empty and is refused
            // with a prompt.
            if (name == "") {
                ToastUtils.toast("请输入昵称")
            } else {
                save("nickname", name) { MainToken.nickName = name }
            }
        }
    }

    /**
     * Saves one profile field; [done] runs once the server has accepted it.
     */
    private fun save(key: String, value: String, done: () -> Unit) {
        val map = HashMap<String, String>()
        // The token must be set; a null token throws here before any request is made.
        map["token"] = MainToken.token!!
        map[key] = value
        getCPresenter()!!.upUserInfo(map, object : BaseView<UserMessageBean> {
            override fun result(bean: UserMessageBean) {
                ToastUtils.toast(bean.msg)
                if (bean.code == 200) {
                    done()
                    // Runs after done, so an avatar save shows the new HOST-prefixed address; a
                    // nickname save redraws the current face.
                    findViewById<SimpleDraweeView>(R.id.face).setImageURI(MainToken.face)
                }
            }

            override fun error() {}
        })
    }
}
