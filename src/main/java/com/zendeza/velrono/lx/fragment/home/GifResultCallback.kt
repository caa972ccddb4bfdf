/*
 * Takes the first HomeCateBean entry as the fragment's gifData and loads its pic_image into gifImg
 * with Glide. It also tints noob_all and noob_all2 with the entry's maincontent colour.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.zendeza.velrono.lx.activity.MatchingActivity
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class GifResultCallback (var fragment: HomeFragment) : BaseView<HomeCateBean> {

    override fun error() {
    }

    override fun result(bean: HomeCateBean) {
        // Requires code 200 and at least one entry, since only result[0] is read. Nothing happens
        // while gifImg is unbound.
        if (bean.code == 200 && bean.result.size > 0) {
            if (fragment.gifImg != null) {
                fragment.gifData=bean.result[0]
                Glide.with(fragment.context!!).load(fragment.gifData!!.pic_image).into(fragment.gifImg!!)
                fragment.gifImg!!.setOnClickListener(View.OnClickListener {
                    // Login is checked at tap time, so a user who logs in later can open
                    // MatchingActivity without a reload.
                    if (MainToken.isLogin!!) {
                        fragment.startActivity(Intent(fragment.context, MatchingActivity::class.java))
                    } else {
                        ToastUtils.toast("请先登录")
                    }
                })
                if (fragment.noob_all2 != null) {
                    // Color.parseColor reads maincontent as a colour string and throws on a
                    // malformed value.
                    fragment.noob_all2!!.setBackgroundColor(Color.parseColor(fragment.gifData!!.maincontent))
                }
                if (fragment.noob_all != null) {
                    fragment.noob_all!!.setBackgroundColor(Color.parseColor(fragment.gifData!!.maincontent))
                }
            }

        }
    }
}
