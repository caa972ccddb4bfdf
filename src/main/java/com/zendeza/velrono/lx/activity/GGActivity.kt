/*
 * Shows a timed picture page before the main screen. When MainToken.shantu is empty it goes
 * straight to MainActivity. Otherwise it parses that text with Gson, loads the first entry's
 * thumbnail with Picasso and counts down. It leaves for MainActivity when the count ends or btn2
 * is tapped. Each exit in this class goes through finish, which also opens MainActivity when
 * App.share is 2, and onDestroy stops any running countdown.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.MainActivity
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.CateBean
import com.zendeza.velrono.lx.utli.MainToken
import com.google.gson.Gson
import com.callemex.ccyui.utli.CountDown
import com.squareup.picasso.Picasso

class GGActivity:BaseActivity() {
    var bean:CateBean.DataBean?=null
    /**
     * Stays null when the empty branch is taken, which is why onDestroy uses a safe call.
     */
    var countDown:CountDown?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gg)
        if(MainToken.shantu==""){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }else{
            // Only the first data entry is used. A null or empty data list leaves bean null, and
            // the page then shows no picture.
            bean = Gson().fromJson(MainToken.shantu, CateBean::class.java).data?.firstOrNull()
            Picasso.get().load(bean?.thumb).into(findViewById<ImageView>(R.id.iv_btn))
            // The starting label matches the 3 passed to CountDown, so the text does not jump on
            // the first tick.
            findViewById<TextView>(R.id.tvtime).text = "3s"
            countDown = CountDown(3,1, object : CountDown.CountDownCallback {
                override fun onFinish() {
                    startActivity(Intent(this@GGActivity, MainActivity::class.java))
                    finish()
                }

                override fun ongoingCallback(time: Long) {
                    findViewById<TextView>(R.id.tvtime).text = time.toString()+"s"
                }

            })
            countDown!!.start()
            findViewById<TextView>(R.id.btn2).setOnClickListener {
                // The countdown is cancelled first so it cannot also reach onFinish and start
                // MainActivity again.
                countDown!!.cancel()
                startActivity(Intent(this@GGActivity, MainActivity::class.java))
                finish()
            }
        }

    }

    override fun finish() {
        if(App.share==2){
            startActivity(Intent(this@GGActivity, MainActivity::class.java))
            // Resetting to 0 means this extra launch happens once for each time share is set to 2.
            App.share = 0
        }

        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending callbacks from writing to tvtime or starting MainActivity after this
        // activity is gone.
        countDown?.cancel()
    }

}
