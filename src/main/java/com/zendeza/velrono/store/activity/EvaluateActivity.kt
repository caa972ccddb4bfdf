/*
 * The screen exists only to host SelfCommDialog, shown at once over a back button. Cancel closes
 * the dialog and the screen. Confirm with no stars only shows a toast; otherwise it posts id,
 * score and content and closes after the server replies.
 */
package com.zendeza.velrono.store.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.dialog.SelfCommDialog
import com.zendeza.velrono.store.http.StorePresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.bean.StrBean
import kotlinx.android.synthetic.main.activity_evaluate.*

/** Rates a store order (1-5 stars and a comment) through SelfCommDialog. */
class EvaluateActivity : BaseActivity() {
    var storePresenter: StorePresenter? = null
    var id = ""

    companion object {
        /**
         * Intent extra key for the order id.
         */
        val POSITION = "EvaluateActivity"

        fun openMain(context: Context, id: String) {
            val intent = Intent(context, EvaluateActivity::class.java)
            intent.putExtra(POSITION, id)
            // NEW_TASK lets callers start it from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate)
        storePresenter = StorePresenter(this)
        // A missing extra leaves id empty.
        id = intent.getStringExtra(POSITION) ?: ""
        ivBack.setOnClickListener { finish() }
        // Shown right away; nothing else on the screen calls the server.
        val dialog = SelfCommDialog(this)
        dialog.setTitle("评价订单")
        dialog.setNoOnclickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setYesOnclickListener {
            // 0 stars means no rating was chosen, and the dialog stays open.
            if (dialog.stars == 0) {
                ToastUtils.toast("请选择评分")
            } else {
                val map = HashMap<String, String>()
                map["id"] = id
                map["score"] = dialog.stars.toString()
                map["content"] = dialog.txt
                storePresenter!!.postComment(map, object : BaseView<StrBean> {
                    override fun result(bean: StrBean) {
                        // StrBean carries only msg: the server's answer is shown either way
                        ToastUtils.toast(bean.msg)
                        dialog.dismiss()
                        finish()
                    }

                    // On failure the dialog stays open, so confirm can send again.
                    override fun error() {}
                })
            }
        }
        dialog.show()
    }
}
