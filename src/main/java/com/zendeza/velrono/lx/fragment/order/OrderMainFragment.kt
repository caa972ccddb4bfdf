package com.zendeza.velrono.lx.fragment.order

import androidx.fragment.app.Fragment

/** Rebate orders of one platform: taobao (unbound), "pdd" or "jd". */
class OrderMainFragment : Fragment() {
    var type = ""

    fun bind(type: String): OrderMainFragment {
        this.type = type
        return this
    }
}
