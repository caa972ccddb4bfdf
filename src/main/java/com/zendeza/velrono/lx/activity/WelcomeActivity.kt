/*
 * Splash screen that decides where the app goes at launch. onCreate first closes duplicate copies:
 * one brought to the front of an existing task, or one that is not the task root. Only then does
 * it create the presenter, record the package version in MainToken and start the server config
 * requests. getAPPVersion hands versionName to loadVer, which stores the MainToken.isVersion
 * result in first and calls start after a 2000 ms delay on a new thread. start opens ShowActivity
 * when first is false and MainActivity when it is true, then finishes, while onKeyDown swallows
 * key presses in the meantime.
 */
package com.zendeza.velrono.lx.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.zendeza.velrono.lx.MainActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccyui.utli.Logger

class WelcomeActivity : BaseActivity() {

    private var list: List<String>? = null
    /**
     * Set by loadVer from MainToken.isVersion and read only by start to pick the next screen.
     */
    private var first = false
    private var compel = false

    override fun onResume() {
        super.onResume()


    }

    /**
     * 隐藏虚拟按键
     */
    protected fun hideBottomUIMenu() {
        //隐藏虚拟按键, 并且全屏
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.systemUiVisibility = View.GONE
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the duplicate checks, so the companion reference points at this instance
        // even when it finishes immediately below.
        activity = this
        var intent = intent
        val flags = intent.flags
        // The launch only brought an existing task forward; this extra copy closes instead of
        // running the start-up flow again.
        if (flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // Another activity sits below this one in the task, so this instance is not the entry
        // point and closes.
        if (!isTaskRoot) {
            finish()
            return
        }

        if (!isTaskRoot) {
            intent = getIntent()
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish()
                return
            }
        }
        cPresenter = CPresenter(this)
        getAPPVersion()
        // The server's settings load at start-up (getShow sends the versionCode stored above).
        cPresenter!!.getSysConfic()
        cPresenter!!.getShow()
        Logger.d("ddddd","MyApplication   WelcomeActivity  ")

    }


    @TargetApi(Build.VERSION_CODES.P)

    private fun getAPPVersion() {
        val manager = packageManager
        try {
            // On NameNotFoundException, loadVer is never called and MainToken keeps its old
            // values, so start does not run.
            val info = manager.getPackageInfo(packageName, 0)
            loadVer(info.versionName)
            // versionCode is kept as its decimal string, e.g. 12 becomes "12".
            MainToken.versionCode=(info.versionCode.toString())
            MainToken.versionName=(info.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun loadVer(ver: String) {


        first = MainToken.isVersion(ver)
        // onCreate returns without waiting; start runs about 2000 ms later on this new thread.
        Thread(Runnable {
            Thread.sleep(2000)
            start()
        }).start()

    }

    internal fun start() {

        if (!first) {

            startActivity(Intent(this, ShowActivity::class.java))
        } else {

            startActivity(Intent(this, MainActivity::class.java))

        }
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()

    }

    companion object {


        /**
         * Holds the most recent instance, set at the top of onCreate and never cleared in this
         * class.
         */
        var activity: Activity? = null

    }

    /**
     * Returning true consumes every key, including back, so keys cannot close the splash before
     * start navigates away.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return true
    }

    internal var url: String? = ""
}
