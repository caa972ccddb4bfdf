/*
 * Hosts the app's main screen, a bottom bar of five tabs that swaps fragments inside one
 * container. onCreate restores any tab fragments the fragment manager kept, shows the first tab,
 * stores the screen size in App and CApp, and asks for location access so that one AMap location
 * fix can be written into MainToken. It then shows either the agreement dialog or the update check
 * plus announcement, and always requests the ad images. Every tab switch goes through
 * selectedFragment, which hides each created fragment, adds or shows the chosen one in the same
 * transaction, and then refreshes the tab highlights.
 */
package com.zendeza.velrono.lx

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zendeza.velrono.lx.activity.CommonScanActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.dialog.MsgDialog
import com.zendeza.velrono.lx.fragment.Circle2Fragment
import com.zendeza.velrono.lx.fragment.HomePageFragment
import com.zendeza.velrono.lx.fragment.ListFragment
import com.zendeza.velrono.lx.fragment.MeFragment
import com.zendeza.velrono.lx.fragment.NearbyFragment
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.facebook.drawee.view.SimpleDraweeView
import com.velrono.ccy.alibaic.AliManage
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.CApp
import com.callemex.ccyui.dialog.AgreeDialog
import com.callemex.ccyui.utli.Logger
import com.xuexiang.xupdate.XUpdate

/**
 * 首界面
 */
class MainActivity : BaseActivity() {

    /**
     * POSITION is the intent extra key, and option is the last selected tab index. Because option
     * lives in the companion object, all instances share it.
     */
    companion object {
        val POSITION = "MainActivity"
        var option: Int = 0
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or the
         * application, start this screen without an exception.
         */
        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated activity gets its tab fragments back from the fragment manager: keep those.
        for (f in supportFragmentManager.fragments) when (f) {
            is HomePageFragment -> homeFragment = f
            is NearbyFragment -> nearbyFragment = f
            is ListFragment -> interactFragment = f
            is Circle2Fragment -> carFragment = f
            is MeFragment -> myFragment = f
        }
        // This runs after the restore loop, so a recreated activity shows its kept
        // HomePageFragment instead of adding a second copy over it.
        selectedFragment(0)
        // The presenter must be set before the cPresenter!! calls below, or those calls throw
        // NullPointerException.
        setCPresenter(CPresenter(this))
        // The screen size is in pixels and is copied into two separate holders, App and CApp.
        App.width = resources.displayMetrics.widthPixels
        App.height = resources.displayMetrics.heightPixels
        CApp.width = resources.displayMetrics.widthPixels
        CApp.height = resources.displayMetrics.heightPixels
        // This starts location right away if access is already granted. Otherwise it asks, and the
        // answer arrives in onRequestPermissionsResult under request code 1.
        initPermission()
        listTabTv = arrayOf(findViewById(R.id.tab_tv1), findViewById(R.id.tab_tv2), findViewById(R.id.tab_tv3), findViewById(R.id.tab_tv4), findViewById(R.id.tab_tv5))
        // The !! throws if MainToken.agree is null. While agree is true, the update check waits
        // until the user accepts the dialog, and the announcement is not requested on this path.
        if (MainToken.agree!!) {
            AgreeDialog(this, object : AgreeDialog.OnClick {
                override fun go() {
                    // Clearing agree before the update check means later launches take the else
                    // branch.
                    MainToken.agree = false
                    XUpdate.newBuild(this@MainActivity)
                            .updateUrl(HttpAPI.UPDATESTATUS + MainToken.versionCode)
                            .supportBackgroundUpdate(true)
                            .update()
                }

                override fun dismiss() {
                    // Declining the agreement closes every activity that App tracks.
                    App.removeAllActivity()
                }
            }).show()
        } else {
            // The update URL is HttpAPI.UPDATESTATUS with the current versionCode appended.
            XUpdate.newBuild(this)
                    .updateUrl(HttpAPI.UPDATESTATUS + MainToken.versionCode)
                    .supportBackgroundUpdate(true)
                    .update()
            // The announcement dialog appears only when the response code is 200 and ifshow equals
            // "1". Errors are dropped silently.
            cPresenter!!.getGongGao(object : BaseView<BaseBean> {
                override fun result(info: BaseBean) {
                    if (info.code == 200) {
                        if (info.result.ifshow.equals("1")) {
                            MsgDialog(this@MainActivity, info.result.title, info.result.con).show()
                        }
                    }
                }

                override fun error() {
                }
            })
        }
        // The ad image request runs on both branches. On success its list replaces
        // MainToken.meImage, and on error the old value stays.
        cPresenter!!.getAdImage("13", object : BaseView<HomeCateBean> {
            override fun result(info: HomeCateBean) {
                if (info.code == 200) {
                    MainToken.meImage = info.result as ArrayList<HomeCateBean.ResultBean>
                }
            }

            override fun error() {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // MainToken.POSITION is cleared before switching, so later resumes leave the current tab
        // alone. Only the value 222 sends the screen back to the home tab.
        if (MainToken.POSITION == 222) {
            MainToken.POSITION = 0;
            selectedFragment(0);
        }
    }

    /**
     * This holds the time of the last tap that was accepted, not the last tap. For example, with
     * taps at 1000, 1300 and 1600 ms, the tap at 1300 is ignored (300 ≤ 500) and the tap at 1600
     * goes through (600 > 500).
     */
    var lastClickTime: Long = 0
    /**
     * Each bar id maps to a tab index from 0 to 4. Ids that match nothing are ignored, but they
     * still reset the debounce time.
     */
    fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            when (v.getId()) {
                R.id.rl_home -> selectedFragment(0)
                R.id.rl_circle -> selectedFragment(1)
                R.id.rl_interact -> selectedFragment(2)
                R.id.rl_car -> selectedFragment(3)
                // The Me tab opens only when MainToken.isLoginActivity returns true. Otherwise the
                // current tab stays visible.
                R.id.rl_me -> {
                    if (MainToken.isLoginActivity(this)) {
                        selectedFragment(4)
                    }
                }
            }
        }
    }

    /**
     * Each fragment is created the first time its tab is selected and is kept afterwards. Null
     * means it has not been added to R.id.content yet.
     */
    var homeFragment: HomePageFragment? = null
    var nearbyFragment: NearbyFragment? = null
    var carFragment: Circle2Fragment? = null
    var interactFragment: ListFragment? = null
    var myFragment: MeFragment? = null

    /**
     * The log prints the previous option, because option is overwritten on the next line. A
     * position outside 0 to 4 commits a transaction that only hides fragments and leaves the tab
     * highlights unchanged.
     */
    fun selectedFragment(position: Int) {
        Logger.e("MainActivity", "option ==  " + option)
        option = position
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        when (option) {
            0 -> {
                // The first selection creates the fragment and adds it. Later selections only show
                // it, so its views and state survive tab switches. For example, going from tab 0
                // to tab 1 the first time hides HomePageFragment, adds a new NearbyFragment and
                // highlights tab2.
                if (homeFragment == null) {
                    homeFragment = HomePageFragment()
                    transaction.add(R.id.content, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }
                tabSelected(findViewById(R.id.tab1))
            }
            1 -> {
                if (nearbyFragment == null) {
                    nearbyFragment = NearbyFragment()
                    transaction.add(R.id.content, nearbyFragment!!)
                } else {
                    transaction.show(nearbyFragment!!)
                }
                tabSelected(findViewById(R.id.tab2))
            }
            2 -> {
                if (interactFragment == null) {
                    interactFragment = ListFragment()
                    transaction.add(R.id.content, interactFragment!!)
                } else {
                    transaction.show(interactFragment!!)
                }
                tabSelected(findViewById(R.id.tab3))
            }
            3 -> {
                if (carFragment == null) {
                    carFragment = Circle2Fragment()
                    transaction.add(R.id.content, carFragment!!)
                } else {
                    transaction.show(carFragment!!)
                }

                tabSelected(findViewById(R.id.tab4))
            }
            4 -> {
                if (myFragment == null) {
                    myFragment = MeFragment()
                    transaction.add(R.id.content, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
                tabSelected(findViewById(R.id.tab5))
            }
        }
        // commit schedules the hides, adds and shows as a single step, so no two tabs are ever
        // visible together.
        transaction.commit()
    }

    /**
     * Icon URLs are matched by index: listTab1 holds the images for unselected tabs and listTab2
     * the images for selected ones.
     */
    var listTab1: ArrayList<HomeCateBean.ResultBean> = ArrayList()

    var listTabIv: Array<SimpleDraweeView> = arrayOf()
    var listTabTv: Array<TextView> = arrayOf()
    var listTab2: ArrayList<HomeCateBean.ResultBean> = ArrayList()

    /**
     * Every tab is cleared before one is marked, so exactly one tab is highlighted. A null tab
     * throws at the !!.
     */
    private fun tabSelected(tab: ViewGroup?) {
        findViewById<LinearLayout>(R.id.tab1).setSelected(false)
        findViewById<LinearLayout>(R.id.tab2).setSelected(false)
        findViewById<RelativeLayout>(R.id.tab3).setSelected(false)
        findViewById<LinearLayout>(R.id.tab4).setSelected(false)
        findViewById<LinearLayout>(R.id.tab5).setSelected(false)
        tab!!.setSelected(true)
        // Icons are refreshed only when both lists are non-empty. listTabIv and listTab2 must each
        // have at least listTab1.size entries, since index i is read from both.
        if (listTab1.size > 0 && listTab2.size > 0) {
            for (i in 0 until listTab1.size) {
                // The choice depends on the icon view's own selected state, not directly on the
                // tab passed in.
                if (listTabIv[i].isSelected) {
                    listTabIv[i].setImageURI(listTab2[i].getPic_image())
                } else {
                    listTabIv[i].setImageURI(listTab1[i].getPic_image())
                }
            }
        }
    }

    /**
     * The null checks skip fragments that were never created, so only fragments already added to
     * the manager are hidden.
     */
    fun hideFragment(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (myFragment != null) {
            transaction.hide(myFragment!!)
        }
        if (carFragment != null) {
            transaction.hide(carFragment!!)
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment!!)
        }
        if (myFragment != null) {
            transaction.hide(myFragment!!)
        }
        if (interactFragment != null) {
            transaction.hide(interactFragment!!)
        }
    }

    /**
     * Back calls exit() and is marked handled; other keys (volume, ...) get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()

        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }


    private fun initPermission() {
        // Below API 23, permissions are granted at install time, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getGPSLocation()
            } else {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                        1)
            }
        } else {
            getGPSLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location starts if either permission was granted. For example, coarse granted and fine
        // denied still calls getGPSLocation.
        if (requestCode == 1 && grantResults.contains(PackageManager.PERMISSION_GRANTED)) getGPSLocation()
        // Request code 201 opens the system contact picker, whose result comes back under request
        // code 66. Request code 222 opens the scan screen.
        if (requestCode == 201) {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            startActivityForResult(intent, 66)
        }
        if (requestCode == 222) {
            startActivity(Intent(this, CommonScanActivity::class.java))
        }
    }

    /**
     * Each call to getGPSLocation replaces both the client and its option with new objects.
     */
    var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    fun getGPSLocation() {

        //初始化定位
        mlocationClient = AMapLocationClient(this)
        mLocationOption = AMapLocationClientOption()
        mlocationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                if (amapLocation != null) {
                    // Only error code 0 counts as a fix. Any other code is logged, and the client
                    // keeps polling at the set interval because it is not stopped.
                    if (amapLocation!!.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType()//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        amapLocation.getLatitude()//获取纬度
                        amapLocation.getLongitude()//获取经度
                        amapLocation.getAccuracy()//获取精度信息

                        Logger.e("MainActivity", "amapLocation.getLatitude() ==  " + amapLocation.getLatitude())
                        Logger.e("MainActivity", "amapLocation.getLongitude() ==  " + amapLocation.getLongitude())
                        Logger.e("MainActivity", "地址==  " + amapLocation.getCity())
                        Logger.e("MainActivity", "地址==  " + amapLocation.getDistrict())

                        // Province, city, district and coordinates are kept in MainToken, with the
                        // latitude and longitude stored as strings.
                        MainToken.province = amapLocation.province
                        MainToken.city = amapLocation.city
                        MainToken.district = amapLocation.district
                        // district2 is filled only while it equals the empty string, so a value
                        // that is already set is kept.
                        if (MainToken.district2.equals("")) {
                            MainToken.district2 = amapLocation.district
                        }
                        MainToken.lat = amapLocation.latitude.toString()
                        MainToken.lng = amapLocation.longitude.toString()



                        // Stopping after the first good fix turns the 2000 ms polling into a
                        // single location update.
                        mlocationClient!!.stopLocation()//停止定位
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.errorCode + ", errInfo:"
                                + amapLocation.errorInfo)
                    }
                }
            }
        })
        // The mode and interval must be set on the option before setLocationOption and
        // startLocation, or they do not apply to this run.
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationOption!!.interval = 2000//可选，设置定位间隔
        mlocationClient!!.setLocationOption(mLocationOption)//使用Hight_Accuracy高精度模式
        Logger.e("MainActivity", "amapLocation.getLatitude() ==  ")
        mlocationClient!!.startLocation()//启动定位


    }

    //检查权限
    private fun checkPermission() {
        // The storage and camera permissions are requested together under request code 200 when
        // either one is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 200)
                }
            }
        }
    }

    /**
     * Logs out first, and only after a successful logout shows the login screen. Login success or
     * failure is only logged, and a failed logout stops the chain with nothing shown.
     */
    fun tbLogin2(num_iid: String) {
        AliManage.logOut(this, object : AlibcLoginCallback {
            override fun onSuccess(code: Int, userId: String, userNick: String) {
                AlibcLogin.getInstance().showLogin(object : AlibcLoginCallback {
                    override fun onSuccess(code: Int, userId: String, userNick: String) {
                        Logger.e("dev", "----淘宝-----成功-----")
                    }

                    override fun onFailure(code: Int, msg: String) {
                        Logger.e("dev", "----淘宝-----失败-----")
                    }
                })
            }

            override fun onFailure(code: Int, msg: String) {
            }
        })

    }
}
