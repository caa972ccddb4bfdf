package com.zendeza.velrono.lx.activity

import android.app.Activity

class ShareHBActivity : Activity()
