package com.zendeza.velrono.lx.activity.store

import android.app.Activity

class StoreCateActivity : Activity()
