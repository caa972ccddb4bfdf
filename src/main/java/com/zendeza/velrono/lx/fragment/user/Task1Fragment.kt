/*
 * Shows a task page whose header blocks are sized from App.width, fades the top tab bar from clear
 * to black as the custom scroll view moves, and wires each text button to open a web page, start a
 * task activity, or set MainToken.POSITION to 222 and finish the host activity. All wiring happens
 * once in onViewCreated. The only state the fragment keeps is the ArgbEvaluator used by the scroll
 * callback.
 */
package com.zendeza.velrono.lx.fragment.user

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.task.TaskContrbuteActivity
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity
import com.zendeza.velrono.lx.activity.task.TasklivenessActivity
import com.zendeza.velrono.lx.activity.user.WXInfoActivity
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.http.HttpAPI
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.MyScrollView

/*
 福利任务
* */
class Task1Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task1,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width is 90% of the screen, and the height keeps a 341:192 ratio. For example, with
        // App.width 1080 the width is 972 and the height is 972*192/341 = 547.28, truncated to
        // 547.
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.width=( (App.width*0.9).toInt())
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.height=(  (App.width * 0.9 *192/341).toInt())
        requireView().findViewById<RelativeLayout>(R.id.relative).layoutParams.width=App.width
        // The whole expression is integer math, so it truncates. For example, 1080*730/750 =
        // 1051.2 becomes 1051.
        requireView().findViewById<RelativeLayout>(R.id.relative).layoutParams.height=App.width*730/750
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back arrow only finishes the host activity. The !! throws if the fragment is
                // detached.
                activity!!.finish()
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.relative1).layoutParams.width= (App.width*0.7).toInt()
        // Width is 70% of the screen, with a 251:92 aspect. For example, 1080 gives 756 wide and
        // about 277 tall.
        requireView().findViewById<RelativeLayout>(R.id.relative1).layoutParams.height= (App.width *0.7* 92/ 251).toInt()
        requireView().findViewById<MyScrollView>(R.id.scroll).setListenter(object : MyScrollView.OnScrollListenter {
            override fun onScrollY(y: Int) {
                // Past 500 the bar stays fully opaque black.
                if (y<=500){
                    // Fraction runs 0..1 across 0..500; at y = 250 the bar is about half-opaque
                    // black.
                    val evaluate = evaluator.evaluate(y.toFloat()/500, Color.parseColor("#00000000"), Color.parseColor("#ff000000"))

                    // ArgbEvaluator.evaluate returns Any, so the cast to Int is needed for
                    // setBackgroundColor.
                    requireView().findViewById<LinearLayout>(R.id.tabAll).setBackgroundColor(evaluate as Int)
                }else{
                    requireView().findViewById<LinearLayout>(R.id.tabAll).setBackgroundColor(Color.parseColor("#000000"))
                }
                // This check runs after the fade branch and overrides it. Below 50 the bar is
                // forced transparent, so at y = 40 the computed tint is replaced by clear.
                if (y<50){
                    requireView().findViewById<LinearLayout>(R.id.tabAll).setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
        })

        requireView().findViewById<TextView>(R.id.go_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the in-app web page with a title and a URL constant from HttpAPI.
                WebActivity.openMain(context!!,"新手指南",HttpAPI.XINSHOU)
            }
        })
        requireView().findViewById<TextView>(R.id.go_fan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebActivity.openMain(context!!,"返佣教程",HttpAPI.FANYONG)
            }
        })
        // go_goods, go_goods1 and go_goods2 all do the same thing: they write 222 into the shared
        // MainToken.POSITION and then close the host activity.
        requireView().findViewById<TextView>(R.id.go_goods).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainToken.POSITION=222
                activity!!.finish()
            }
        })
        requireView().findViewById<TextView>(R.id.go_goods1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainToken.POSITION=222
                activity!!.finish()
            }
        })
        requireView().findViewById<TextView>(R.id.go_goods2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainToken.POSITION=222
                activity!!.finish()
            }
        })
        requireView().findViewById<TextView>(R.id.go_wechat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // Each remaining button starts one activity using the fragment's context.
               startActivity(Intent(context!!, WXInfoActivity::class.java))
            }
        })
        requireView().findViewById<TextView>(R.id.coupon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               startActivity(Intent(context!!, TaskCouponActivity::class.java))
            }
        })
        requireView().findViewById<TextView>(R.id.contrbute).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               startActivity(Intent(context!!, TaskContrbuteActivity::class.java))
            }
        })
        requireView().findViewById<TextView>(R.id.liveness).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               startActivity(Intent(context!!, TasklivenessActivity::class.java))
            }
        })

    }

    /**
     * This property is initialised when the fragment is constructed, so it already exists when the
     * scroll callback first runs.
     */
    private var evaluator = ArgbEvaluator()
}
