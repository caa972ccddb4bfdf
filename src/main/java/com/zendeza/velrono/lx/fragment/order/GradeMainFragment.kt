/*
 * Overrides only load: the inherited page goes into params, getGeadeOrderList sends it, and the
 * inherited orderView gets the reply; the presenter is created on the first call.
 */
package com.zendeza.velrono.lx.fragment.order

import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.store.fragment.StoreOrderMainFragment

/** Upgrade (升级) orders: the store order list, read from GRADE_ORDER_LIST. */
class GradeMainFragment : StoreOrderMainFragment() {
    var cPresenter: CPresenter? = null
    var params: HashMap<String, String> = HashMap()

    override fun load() {
        if (cPresenter == null) cPresenter = CPresenter(requireContext())
        params["page"] = page.toString()
        cPresenter!!.getGeadeOrderList(params, orderView)
    }
}
