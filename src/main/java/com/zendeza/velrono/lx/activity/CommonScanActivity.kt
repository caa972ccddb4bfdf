package com.zendeza.velrono.lx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * Stands in for the camera scanner (this build has no camera scanning): the code is typed in and
 * returned under "result" with RESULT_OK; back returns RESULT_CANCELED.
 */
class CommonScanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_scan)
        setResult(Activity.RESULT_CANCELED)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "扫一扫"
        findViewById<Button>(R.id.btn).setOnClickListener {
            val code = findViewById<EditText>(R.id.code).text.toString().trim()
            if (code == "") {
                ToastUtils.toast("请输入内容")
            } else {
                setResult(Activity.RESULT_OK, Intent().putExtra("result", code))
                finish()
            }
        }
    }
}
