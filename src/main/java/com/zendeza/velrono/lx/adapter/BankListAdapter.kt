package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.utli.StringUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Binds bank card rows whose background color is derived from the bank logo image.
 */
class BankListAdapter : BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {

    private var activity: Activity;
    private var list: List<*>;

    constructor(activity: Activity, list: List<*>, layoutResId: Int, data: List<HomeCateBean.ResultBean>?) : super(layoutResId, data) {
        this.activity = activity;
        this.list = list;
    }

    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position: Int) {
        val all = helper!!.getView<RelativeLayout>(R.id.all)
        // The logo loads asynchronously. The row text and click handler below are set right away
        // without waiting for the image. Picasso holds its target only weakly, so the row keeps it
        // as its tag; a load still running for the card the row showed before is cancelled first.
        (all.tag as? Target)?.let { Picasso.get().cancelRequest(it) }
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                helper.setImageBitmap(R.id.img_logo, bitmap)
                try {
                    // A color is taken from the logo, used to tint the background image and
                    // applied to the row shape. If any step throws, including a null color at the
                    // !!, the row falls back to R.color.main.
                    val color = StringUtils.getImgColor(bitmap)
                    StringUtils.setShapeBackgroundColor2(mContext, all, color)
                    helper.setImageBitmap(R.id.img_bg, StringUtils.tintBitmap(bitmap, color!!))
                } catch (e: Exception) {
                    StringUtils.setShapeBackgroundColor2(mContext, all, mContext.resources.getColor(R.color.main));
                }
            }

            override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

        }
        all.tag = target
        Picasso.get().load(item!!.yinhang).into(target)
        helper.setText(R.id.bank_num, item.bank_card_number)
                .setText(R.id.name, item.bank_name)
        // Tapping anywhere on the row copies the card number.
        all.setOnClickListener {
            StringUtils.setCopy(item.bank_card_number, activity)
        }

    }
}
