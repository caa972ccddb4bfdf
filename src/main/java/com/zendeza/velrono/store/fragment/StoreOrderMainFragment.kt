package com.zendeza.velrono.store.fragment

import androidx.fragment.app.Fragment

/** Store (小店) orders. */
class StoreOrderMainFragment : Fragment()
