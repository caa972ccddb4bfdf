package com.zendeza.velrono.lx.activity.user

import android.app.Activity

class UserActivity : Activity()
