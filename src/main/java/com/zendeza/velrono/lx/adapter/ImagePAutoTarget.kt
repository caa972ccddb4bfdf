/*
 * A Picasso target that puts a loaded bitmap into an ImageView. It sets the view's height so the
 * picture keeps its aspect ratio at a display width shared through MainToken.ggImage.
 */
package com.zendeza.velrono.lx.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccyui.utli.Logger
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ImagePAutoTarget : Target {
    private val image: ImageView

    constructor(image: ImageView) {
        this.image = image
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        Logger.e("ssssss", "sssssss width == " + image.width)
        Logger.e("ssssss", "sssssss == " + image.measuredWidth)
        // Remember the measured width; fall back to 85% of the screen width
        if (image.measuredWidth != 0)
            MainToken.ggImage = image.measuredWidth
        else if (MainToken.ggImage == 0)
            MainToken.ggImage = (App.width * 0.85).toInt()
        image.setImageBitmap(bitmap)
        val lp = image.layoutParams
        // Multiplying before dividing keeps integer precision. With ggImage 918 (85% of 1080) and
        // a 600 × 400 bitmap, the height is 918 * 400 / 600 = 612.
        lp.height = MainToken.ggImage * bitmap!!.height / bitmap.width
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

    }
}
