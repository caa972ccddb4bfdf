/*
 * Collects a real name, ID number, bank card number and opening bank, then submits them through
 * the presenter's commitRaelName call. Each field is checked for emptiness in order before
 * anything is sent, and the screen closes only when the server replies with code 200.
 */
package com.zendeza.velrono.lx.activity.task

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class RealNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)
        // cPresenter has to be assigned before the submit button can be tapped, because the click
        // handler dereferences it with !!.
        cPresenter = CPresenter(this)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tvTitle).text = "实名认证"

        findViewById<Button>(R.id.btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                val name = findViewById<EditText>(R.id.et_name).text.toString()
                val code = findViewById<EditText>(R.id.et_code).text.toString()
                val bank_card = findViewById<EditText>(R.id.et_bank_code).text.toString()
                val bank_name = findViewById<EditText>(R.id.et_bank_name).text.toString()

                // The checks run in field order and stop at the first empty field, so each tap
                // shows at most one prompt. Text isn't trimmed, so a field holding only spaces
                // counts as filled.
                if(name==""){
                    ToastUtils.toast("请输入真实姓名")
                } else if(code==""){
                    ToastUtils.toast("请输入身份证号")
                } else if(bank_card==""){
                    ToastUtils.toast("请输入银行卡号")
                } else if(bank_name==""){
                    ToastUtils.toast("请输入开户银行")
                }else{

                    // The map is rebuilt on every valid tap. Its keys are the field names that
                    // commitRaelName receives.
                    val map = HashMap<String, String>()
                    map["name"] = name
                    map["ID_number"] = code
                    map["card_number"] = bank_card
                    map["opening_bank"] = bank_name

                    cPresenter!!.commitRaelName(map,object : BaseView<BaseBean>{
                        override fun result(bean: BaseBean) {
                            // The server message is shown for every reply, whether it succeeded or
                            // not.
                            ToastUtils.toast(bean.msg)
                            // Only code 200 closes the screen. Any other code keeps the typed
                            // values so the user can try again.
                            if(bean.code==200){
                                finish()
                            }
                        }

                        // A failed request does nothing here, so no message appears and the screen
                        // stays open.
                        override fun error() {

                        }

                    })

                }

            }
        })

    }
}
