package com.zendeza.velrono.lx.activity.task

import android.app.Activity

class TaskCouponActivity : Activity() {
    companion object {
        var bgList = arrayListOf<Int>()
        var tColorList = arrayListOf<Int>()
    }
}
