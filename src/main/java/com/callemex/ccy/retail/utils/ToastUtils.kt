/*
 * Shows short toasts through App.application, so it works only after App.onCreate has run.
 */
package com.callemex.ccy.retail.utils

import android.widget.Toast
import com.zendeza.velrono.lx.App

object ToastUtils {
    fun toast(msg: String?) {
        Toast.makeText(App.application, msg, Toast.LENGTH_SHORT).show()
    }
}
