package com.zendeza.velrono.lx.fragment.team

import androidx.fragment.app.Fragment

class Team1Fragment : Fragment()
