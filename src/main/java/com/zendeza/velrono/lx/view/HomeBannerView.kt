package com.zendeza.velrono.lx.view

import android.content.Context
import android.util.AttributeSet
import com.bigkoo.convenientbanner.ConvenientBanner

/**
 * The image banner of the home and Me pages.
 */
class HomeBannerView<T>(context: Context, attrs: AttributeSet?) : ConvenientBanner<T>(context, attrs)
