package com.zendeza.velrono.lx.fragment.order

import androidx.fragment.app.Fragment

/** Upgrade orders. */
class GradeMainFragment : Fragment()
