package com.zendeza.velrono.lx

import android.app.Activity
import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        Fresco.initialize(this)
    }

    companion object {
        lateinit var application: Application
        var width = 0
        var height = 0
        // Set to 2 by a share that should reopen MainActivity (read in GGActivity).
        var share = 0
        // Every open BaseActivity, so that the app can close them all at once.
        val activities = ArrayList<Activity>()

        fun addActivity(activity: Activity) {
            activities.add(activity)
        }

        fun removeActivity(activity: Activity) {
            activities.remove(activity)
        }

        fun removeAllActivity() {
            for (activity in ArrayList(activities)) {
                activity.finish()
            }
            activities.clear()
        }
    }
}
