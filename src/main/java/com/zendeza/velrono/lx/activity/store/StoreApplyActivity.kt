/*
 * Loads any application already stored through getStoreState and fills each field the answer
 * carries. The button posts all four fields through commitStoreInfo and closes the screen on code
 * 200. The views are reached through Kotlin synthetic properties of activity_store_apply.
 */
package com.zendeza.velrono.lx.activity.store

import android.os.Bundle
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_store_apply.*

/** Shop application (申请开店): shows the application already sent, and sends a new one. */
class StoreApplyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_apply)
        ivBack.setOnClickListener { finish() }
        cPresenter!!.getStoreState(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                val info = bean.result
                // Each field is set only when its value is non-null, so missing ones stay as typed
                // or empty.
                if (bean.code == 200 && info != null) {
                    info.title?.let { shop_name.setText(it) }
                    info.name?.let { name.setText(it) }
                    info.mobile?.let { mobile.setText(it) }
                    info.con?.let { con.setText(it) }
                }
            }

            override fun error() {}
        })
        btn.setOnClickListener {
            val map = HashMap<String, String>()
            map["title"] = shop_name.text.toString()
            map["name"] = name.text.toString()
            map["mobile"] = mobile.text.toString()
            map["con"] = con.text.toString()
            // Any empty field blocks the request. Values are not trimmed, so a single space counts
            // as filled.
            if (map.values.contains("")) {
                ToastUtils.toast("请填写完整")
                return@setOnClickListener
            }
            cPresenter!!.commitStoreInfo(map, object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    ToastUtils.toast(bean.msg)
                    // On failure the screen stays open with the server's message shown.
                    if (bean.code == 200) finish()
                }

                override fun error() {}
            })
        }
    }
}
