/*
 * Lets the user give points to another account, named by a phone number or invite code. The button
 * handler reads both fields, stops with a toast if either is empty, then passes them to
 * CPresenter.getTurnYB. The callback opens an EarDialog that either confirms success or shows the
 * server's msg. The presenter is created in onCreate before any listener can fire, and the title
 * bar's right text calls RecyActivity.openMain with the code 22.
 */
package com.zendeza.velrono.lx.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class TurnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_turn)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).setText("转赠积分")

        cPresenter = CPresenter(this)
        findViewById<TextView>(R.id.right_txt).setText("LQ明细")
        findViewById<TextView>(R.id.right_txt).setOnClickListener {
            RecyActivity.openMain(this, 22)
        }
        findViewById<Button>(R.id.btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()
                var num = findViewById<EditText>(R.id.et_num).text.toString()
                // Only fully empty text is rejected: whitespace or a non-numeric amount goes
                // through, and the amount is sent as the raw string.
                if (phone == "") {
                    ToastUtils.toast("请输入对方手机号或邀请码")
                    return
                }
                if (num == "") {
                    ToastUtils.toast("请输入转增数量")
                    return
                }

                // The amount comes first and the recipient second; cPresenter was assigned in
                // onCreate, so the !! holds once the screen exists.
                cPresenter!!.getTurnYB(num, phone, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        // Code 200 is success: the dialog's button clears only the amount field
                        // and leaves the recipient filled in.
                        if (bean.code==200){
                            var earDialog = EarDialog(this@TurnActivity)
                            earDialog.show()
                            earDialog.setTitle("提示")
                            earDialog.setContext("恭喜转赠成功")
                            earDialog.setGoClick {
                                findViewById<EditText>(R.id.et_num).setText("")
                                earDialog.dismiss()
                            }
                        }else{
                            // Any other code shows the server's msg as given, and both input
                            // fields keep what was typed.
                            var earDialog = EarDialog(this@TurnActivity)
                            earDialog.show()
                            earDialog.setTitle("提示")
                            earDialog.setContext(bean.msg)
                            earDialog.setGoClick {

                                earDialog.dismiss()
                            }
                        }
                    }

                    override fun error() {
                    }
                })

            }

        })
    }


}
