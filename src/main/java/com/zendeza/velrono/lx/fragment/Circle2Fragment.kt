package com.zendeza.velrono.lx.fragment

import androidx.fragment.app.Fragment

class Circle2Fragment : Fragment()
