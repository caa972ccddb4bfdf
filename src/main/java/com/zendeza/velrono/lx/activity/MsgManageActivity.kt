/*
 * Shows three toggles whose selected state mirrors the msg_all, msg_ear and msg_fans flags in
 * MainToken, and flips flag and view together on each tap. Only msg_all also calls JPush: it stops
 * push when turned off and resumes it when turned on, while the other two only change their stored
 * flag.
 */
package com.zendeza.velrono.lx.activity

import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.utli.MainToken
import kotlinx.android.synthetic.main.activity_msg_manage.*

class MsgManageActivity:BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_manage)
        // Views start from the stored flags, so the screen shows the saved choices each time it
        // opens.
        msg_all.isSelected=MainToken.msg_all
        msg_ear.isSelected=MainToken.msg_ear
        msg_fans.isSelected=MainToken.msg_fans

        msg_all.setOnClickListener {
            // The current selected state picks the direction; the early return keeps the turn-on
            // steps from running.
            if (msg_all.isSelected){
                MainToken.msg_all=false
                msg_all.isSelected=false
                JPushInterface.stopPush(this)
                return@setOnClickListener
            }
            MainToken.msg_all=true
            msg_all.isSelected=true
            JPushInterface.resumePush(this)
        }
        msg_ear.setOnClickListener {
            if (msg_ear.isSelected){
                MainToken.msg_ear=false
                msg_ear.isSelected=false
                return@setOnClickListener
            }
            MainToken.msg_ear=true
            msg_ear.isSelected=true
        }
        msg_fans.setOnClickListener {
            if (msg_fans.isSelected){
                MainToken.msg_fans=false
                msg_fans.isSelected=false
                return@setOnClickListener
            }
            MainToken.msg_fans=true
            msg_fans.isSelected=true

        }
    }
}
