/*
 * Supplies ViewPager pages that each show a share poster. instantiateItem inflates
 * item_new_share_poster, and setupItem fills it with the entry's picture, a QR code and the
 * invitation code from MainToken. The page view itself is returned as the key object, which
 * isViewFromObject and destroyItem rely on. Every page carries the same QR code and invitation
 * text; only the picture loaded by Picasso differs per entry.
 */
package com.zendeza.velrono.lx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.utli.CodeUtils
import com.zendeza.velrono.lx.utli.MainToken
import com.squareup.picasso.Picasso

class HorizontalPagerAdapter(private val mContext: Context, internal var listData: List<HomeCateBean.ResultBean>) : PagerAdapter() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mIsTwoWay = false

    override fun getCount(): Int {
        return if (mIsTwoWay) 6 else listData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mLayoutInflater.inflate(R.layout.item_new_share_poster, container, false)
        // setupItem changes layout params in place before addView, so the page gets its poster
        // size on its first layout pass.
        setupItem(view, listData[position])
        container.addView(view)
        return view
    }

    private fun setupItem(view: View, info: HomeCateBean.ResultBean) {
        val iv = view.findViewById<ImageView>(R.id.maskImage)
        val rlBG = view.findViewById<View>(R.id.rlBG)
        val ivCode = view.findViewById<ImageView>(R.id.qrCode)
        val tvInviteCode = view.findViewById<TextView>(R.id.inCode)
        // QR code of the share link with the invitation code
        val bitmap = CodeUtils.create2Code(MainToken.sharefriends + MainToken.invitation,800)
        ivCode.setImageBitmap(bitmap)
        // Poster is 96% of the screen width with a fixed aspect ratio
        val params = iv.layoutParams
        // Both sizes come from the unrounded double, so on a 1080-pixel screen the width is 1036
        // and the height 1852 (1036.8 × 1.7872 = 1852.97).
        params.width = (App.width * 0.96).toInt()
        params.height = (App.width * 0.96 *1.7872).toInt()
        val bgParams = rlBG.layoutParams
        bgParams.width = (App.width * 0.96).toInt()
        bgParams.height = (App.width * 0.96 * 1.7872).toInt()
        tvInviteCode.text = MainToken.invitation

        Picasso.get().load(info.pic_image).into(iv)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so posters are rebuilt with current data.
        return POSITION_NONE
    }
}
