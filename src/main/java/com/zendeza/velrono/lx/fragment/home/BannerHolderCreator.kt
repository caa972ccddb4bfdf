/*
 * Supplies the convenient-banner widget with a new ImageHolderStr each time it asks for a page
 * holder.
 */
package com.zendeza.velrono.lx.fragment.home

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.velrono.lx.adapter.ImageHolderStr

 object BannerHolderCreator :CBViewHolderCreator<Any> {
    override fun createHolder(): ImageHolderStr {
        return ImageHolderStr()
    }
}
