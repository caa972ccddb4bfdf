/*
 * Shows a matching screen whose figures are loaded from getMatchingUI on every resume, and runs a
 * timed poll for a match when the start image is tapped. A tap with a nonzero amount asks
 * getMatchingTime for a delay, shows the load dialog, bumps round and calls match. match sleeps
 * for that delay off the main thread, then asks getMatching for the next page. A 200 reply opens
 * GoodDetailsActivity, a 201 reply repeats the cycle, and any other code shows the server message.
 * The start flag, round, page and the dialog are shared by these callbacks, and pausing, resuming
 * or dismissing the dialog clears start so the chain ends.
 */
package com.zendeza.velrono.lx.activity

import android.content.Intent
import android.os.Bundle
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.user.OrderActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.dialog.LoadDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_matching.*

class MatchingActivity:BaseActivity(){
    var loadDialog: LoadDialog?=null
    var start=false
    var amount="0"
    // Delay in seconds as text from getMatchingTime; match multiplies it by 1000, so "1.5" waits
    // 1500 ms before each poll.
    var time=""
    // Counts started rounds, so a poll chain left from an earlier round ends at its next check.
    var round=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matching)

        cPresenter= CPresenter(this)
        loadDialog= LoadDialog(this)
        // Any dismissal, including one by the user, clears start, so the running poll chain stops
        // at its next check.
        loadDialog!!.setOnDismissListener {
            start=false
        }
        // match adds one before each request, so after a reset the first poll asks for page 1.
        page=0

        back.setOnClickListener {
            finish()
        }

        maxAmount.setOnClickListener {
            RecyActivity.openMain(this,20)
        }
        tv1.setOnClickListener {
            RecyActivity.openMain(this,20)
        }
        stop.setOnClickListener {
            OrderActivity.openMain(this,3)
        }

        mx.setOnClickListener { startActivity(Intent(this,YueMakeActivity::class.java)) }
        yue.setOnClickListener {
            start=false
            startActivity(Intent(this,YueActivity::class.java))
        }
    }
    // Waits for the server-given delay, then polls; code 201 means no match yet, so poll again
    fun match(){
        // start and round stop the poll chain: start is checked before every sleep, both after it.
        if (start==false){return}
        val r=round
        Thread{
            // Sleeping on a separate thread keeps the UI responsive during the wait.
            Thread.sleep((time.toDouble()*1000).toLong())
            // The presenter call and dialog handling run back on the UI thread.
            runOnUiThread {
                if (start==false||r!=round){return@runOnUiThread}
                page+=1
                cPresenter!!.getMatching(page,object :BaseView<BaseBean>{
                    override fun result(bean: BaseBean) {
                        // A late reply from an older round is ignored, so restarting cannot open
                        // two detail screens or keep an old chain alive.
                        if (r!=round){return}
                        if (bean.code==200){
                            // Paging is reset before the start check, so a match that arrives
                            // after a pause resets page but opens nothing.
                            page=0
                            if (start==false){return}
                            loadDialog!!.dismiss()
                            GoodDetailsActivity.ID=bean.result.id
                            GoodDetailsActivity.openMain(this@MatchingActivity,bean.result.item_id,bean.result.good_type,1)
                        }else if (bean.code==201){
                            match()
                        }else{
                            loadDialog!!.dismiss()
                            ToastUtils.toast(bean.msg)
                        }
                    }
                    override fun error() {
                        loadDialog!!.dismiss()
                    }
                })
            }
        }.start()
    }
    override fun onPause() {
        super.onPause()
        // Polling stops when the screen leaves the foreground.
        start=false
        loadDialog!!.dismiss()
    }
    override fun onResume() {
        super.onResume()
        loadDialog!!.dismiss()
        // Returning from another screen ends any running round and reloads the figures.
        start=false
        shuaxin()
    }
    fun shuaxin(){
        if (cPresenter==null){return}
        cPresenter!!.getMatchingUI(object :BaseView<BaseBean>{
            override fun result(bean: BaseBean) {
                if (bean.code==200){
                    maxAmount.text=bean.result.data.maxAmount+"元"
                    amount=bean.result.data.maxAmount
                    if (bean.result.data.maxAmount.toDouble()==0.0){
                        maxAmount.text="未匹配"
                    }
                    total_number.text=bean.result.data.total_number+"次（还剩"+bean.result.data.surplus_number+"次)"
                    commission.text=bean.result.data.commission+"元"
                    lower_first_commission.text=bean.result.data.lower_first_commission+"元（"+bean.result.setting.re1+"%)"
                    secondary_commission.text=bean.result.data.secondary_commission+"元（"+bean.result.setting.re2+"%)"
                    lower_third_commission.text=bean.result.data.lower_third_commission+"元（"+bean.result.setting.re3+"%)"

                    // The listener is replaced on each successful refresh and reads amount only
                    // when tapped.
                    ivStart.setOnClickListener {
                        if (amount.toDouble()==0.0){
                            startActivity(Intent(this@MatchingActivity,YueActivity::class.java))
                        }else {
                            // Disabled until getMatchingTime answers; both callbacks re-enable it,
                            // so repeated taps cannot send overlapping requests.
                            ivStart.isClickable = false

                            cPresenter!!.getMatchingTime(object : BaseView<BaseBean> {
                                override fun result(bean: BaseBean) {
                                    ivStart.isClickable = true
                                    if (bean.code == 200) {
                                        page = 0
                                        start = true
                                        // Raising round makes every earlier chain drop out at its
                                        // next round check.
                                        round += 1
                                        time = bean.result.time
                                        loadDialog!!.show()
                                        match()
                                    } else {
                                        ToastUtils.toast(bean.msg)
                                    }
                                }

                                override fun error() {
                                    ivStart.isClickable = true
                                }
                            })
                        }
                    }
                }
            }

            override fun error() {
            }
        })
    }
}
