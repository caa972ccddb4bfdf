/*
 * Stores the first PK entry in the fragment and fills the card views that PkAdapter stored. It
 * then makes the image open the entry through AdapterUtil.onDataOnClick.
 */
package com.zendeza.velrono.lx.fragment.home

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.callemex.ccy.retail.base.BaseView

class PkResultCallback(var fragment: HomeFragment) :BaseView<HomeCateBean> {



    override fun error() {
    }

    override fun result(bean: HomeCateBean) {
        // Only code 200 with at least one entry is handled. Other responses and error() change
        // nothing.
        if (bean.code==200 && bean.result.size>0) {
            fragment.pkData=bean.result[0]
            // Uses the same 90%-of-App.width sizing as PkAdapter.
            AdapterUtil.setControllerListener(fragment.pkImage!!, fragment.pkData!!.pic_image, (App.width * 0.9).toInt())
            fragment.pkTitle!!.setText(fragment.pkData!!.name)
            fragment.pkTxt!!.setText(fragment.pkData!!.maincontent)
            fragment.pkImage!!.setOnClickListener {
                AdapterUtil.onDataOnClick(fragment.activity!!, fragment.pkData!!)
            }
        }
    }
}
