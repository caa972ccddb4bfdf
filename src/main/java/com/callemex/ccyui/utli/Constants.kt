/*
 * Holds app-wide settings: third-party app ids and keys, content, share-target and payment-method
 * codes, media directories and OAuth settings. The only runtime state is lastTime, which
 * onClickTime reads and rewrites on every call to detect rapid repeat clicks.
 */
package com.callemex.ccyui.utli

import android.os.Environment

import java.io.File

object Constants {


    val WX_ID = "YOUR_WX_APP_ID"               //微信ID
    val APPSECRET = "YOUR_WX_APP_SECRET"
    val WX_XCXID = "YOUR_WX_MINIPROGRAM_ID"   //小程式ＩＤ
    var JD_APPKEY = "YOUR_JD_APP_KEY"
    var JD_KEYSECRET = "YOUR_JD_KEY_SECRET"
    /**
     * Values overlap across groups: yinpin and YINPIN are both 1, datu and SHIPIN both 2, so a
     * bare value does not reveal its group.
     */
    val yinpin = 1
    val datu = 2
    val zhibo = 3
    val YINPIN = 1
    val SHIPIN = 2
    val CarAnim = 300
    val QQ_APPID = "YOUR_QQ_APP_ID"



    //微信分享
    val APP = "app"
    val URL = "url"
    val H5 = "0"
    val CATE = "cate"
    val DETAIL = "2"

    /**
     * TUWEN, xiaotu and WX all equal 0.
     */
    val TUWEN = 0
    val xiaotu = 0
    val WX = 0
    val QQ = 2
    val KONGJ = 3
    val WB = 4
    val FRIEND = 1


    //支付方式
    val Alipay = "30"    	        //支付宝
    val StorePay = "60"         //卡券
    val WechatPay = "wechat"       //微信
    val UnionPay = "40"         //银联
    val BankPay = "50"           //银行卡
    val Balance = "yue"           //余额

    val API_KEY = "YOUR_API_KEY"

    var lastTime: Long = 0

    /**
     * These paths are built once, when the object is first used, from the external storage root;
     * nothing here creates the directories.
     */
    val AUDIO_DIR = File(Environment.getExternalStorageDirectory(), "audio")
    val IMAGE_DIR = File(Environment.getExternalStorageDirectory(), "image")
    val VIDEO_DIR = File(Environment.getExternalStorageDirectory(), "video")

    val APP_KEY = "YOUR_WEIBO_APP_KEY"      // 应用的APP_KEY
    val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html" // 应用的回调页
    /**
     * Concatenation yields one comma-separated scope list with no spaces.
     */
    val SCOPE =
            "email,direct_messages_read,direct_messages_write," +
                    "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write" // 应用申请的高级权限


    /**
     * 快速点击处理
     */
    fun onClickTime(): Boolean {
        // These lines print only when Logger.LOG_ENABLE is true.
        Logger.e("aaaaaa", "lastTime == " + lastTime + " ")
        Logger.e("aaaaaa", "System.currentTimeMillis() == " + System.currentTimeMillis() + " ")

        // lastTime is updated on both branches, so steady taps under 400 ms apart keep returning
        // true. Calls at 1000 and 1300 ms give false, then true; a call at 1800 gives false. A
        // first call compares against 0, so it returns false.
        if (System.currentTimeMillis() - lastTime < 400) {
            lastTime = System.currentTimeMillis()
            return true
        } else {
            lastTime = System.currentTimeMillis()
            return false
        }

    }


}
