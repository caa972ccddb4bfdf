package com.zendeza.velrono.lx.activity.store

import androidx.appcompat.app.AppCompatActivity

/** Shop application (申请开店). */
class StoreApplyActivity : AppCompatActivity()
