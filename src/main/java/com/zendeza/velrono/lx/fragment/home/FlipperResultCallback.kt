/*
 * Fills the home fragment's view flipper with one inflated text row per HomeCateBean entry, but
 * only when the response code is 200. Errors are ignored.
 */
package com.zendeza.velrono.lx.fragment.home

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.web.WebShopActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.callemex.ccy.retail.base.BaseView

class FlipperResultCallback(var fragment: HomeFragment ) :BaseView<HomeCateBean> {
    override fun error() {

    }

    override fun result(bean: HomeCateBean) {
        if (bean.code==200) {
            val data = bean.result
            if (fragment.flipper != null) {
                fragment.flipper!!.removeAllViews()
                // The flipper is cleared first, so a repeated response replaces the rows rather
                // than appending to them. An empty result leaves the flipper blank.
                for (i in 0 until data.size) {
                    val view: View = View.inflate(fragment.activity, R.layout.item_text, null)
                    view.setOnClickListener(View.OnClickListener {
                        // Each row opens its own entry's h5 page in WebShopActivity, titled with
                        // that entry's title.
                        WebShopActivity.openMain(fragment.context!!, data.get(i)!!.title!!, data.get(i)!!.h5)
                    })
                    view.findViewById<TextView>(R.id.txt).setText(data.get(i).title)
                    fragment.flipper!!.addView(view)
                }
            }
        }
    }
}
