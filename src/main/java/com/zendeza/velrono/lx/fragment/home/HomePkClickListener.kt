/*
 * Click handler that passes the activity and pkData of pkAdapter's fragment to
 * AdapterUtil.onDataOnClick; both must be non-null at click time.
 */
package com.zendeza.velrono.lx.fragment.home

import android.view.View

import com.zendeza.velrono.lx.adapter.AdapterUtil

class HomePkClickListener( internal val pkAdapter: PkAdapter):View.OnClickListener {
    override fun onClick(view: View) {
        AdapterUtil.onDataOnClick(
                pkAdapter. fragment.activity!!,
                pkAdapter. fragment.pkData!!
        )
    }
}
