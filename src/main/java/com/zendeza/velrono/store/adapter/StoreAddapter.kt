package com.zendeza.velrono.store.adapter

import com.facebook.drawee.view.SimpleDraweeView

/** Image helpers of the store screens. */
object StoreAddapter {
    fun setImgB(view: SimpleDraweeView, url: String?) {
        view.setImageURI(url)
    }
}
