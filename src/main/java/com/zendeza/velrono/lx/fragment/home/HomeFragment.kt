package com.zendeza.velrono.lx.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView

class HomeFragment : Fragment() {
    var flipper: ViewFlipper? = null
    var gifImg: ImageView? = null
    var noob_all: LinearLayout? = null
    var noob_all2: View? = null
    var colors: Array<String>? = null
    var ll: LinearLayout? = null
    var indexG = 0
    var indexM = 0
    var lIv1 = ArrayList<ImageView>()
    var pkImage: SimpleDraweeView? = null
    var pkTitle: TextView? = null
    var pkTxt: TextView? = null
}
