package com.zendeza.velrono.lx.fragment.home

import androidx.fragment.app.Fragment

class TwoHomeFragment : Fragment() {
    var cateId = ""

    fun bind(id: String): TwoHomeFragment {
        cateId = id
        return this
    }
}
