package com.zendeza.velrono.lx.activity

import android.app.Activity

class SetActivity : Activity()
