/*
 * Shows the user's task page: it sizes header blocks from the screen width, lists task groups in a
 * list that does not scroll by itself, and opens the task activities from their buttons. Every
 * onResume calls shuaxin, which asks CPresenter for task data. On success it stores the score in
 * money and copies the share grade, contribution and liveness fields into MainToken. It then sets
 * the share icon, refreshes the score text and replaces the adapter's rows. The task_open toggle
 * is kept in MainToken, and dispaly reads it to show either the score or a mask. A scroll listener
 * fades the top tab bar from transparent to black.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.task.TaskContrbuteActivity
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity
import com.zendeza.velrono.lx.activity.task.TaskShareActivity
import com.zendeza.velrono.lx.activity.task.TasklivenessActivity
import com.zendeza.velrono.lx.activity.user.EarActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.lx.view.MyScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

class TaskFragment : Fragment() {
    var cPresenter: CPresenter? = null
    /**
     * Built by Adapter2.getTask in onViewCreated; shuaxin asserts it is non-null, so it relies on
     * onViewCreated having run before onResume.
     */
    var adapter: BaseQuickAdapter<TaskBean.ResultBean.TaskGroupListBean, BaseViewHolder>? = null
    /**
     * Indexed by MainToken.shareBean.level, so levels 0 to 5 select these six icons in order; any
     * other level would throw IndexOutOfBoundsException in shuaxin.
     */
    var imgList= arrayListOf(R.mipmap.taskpage_sharevalue0_icon,R.mipmap.taskpage_sharevalue1_icon,R.mipmap.taskpage_sharevalue2_icon,R.mipmap.taskpage_sharevalue3_icon,R.mipmap.taskpage_sharevalue4_icon,R.mipmap.taskpage_sharevalue5_icon)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_task, container, false)

    private var evaluator: ArgbEvaluator = ArgbEvaluator()
    /**
     * Score text from the last successful fetch; it stays empty until then, so dispaly shows a
     * blank score while the toggle is open.
     */
    var money=""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())


        // With App.width 1000 this block is 900 wide and (900 * 192 / 341) = 506.7, truncated to
        // 506, tall.
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.width =
            (App.width * 0.9).toInt()
        requireView().findViewById<RelativeLayout>(R.id.relative2).layoutParams.height =
            (App.width * 0.9 * 192 / 341).toInt()
        // Integer division: with App.width 1000 the height is 1000 * 730 / 750 = 973.
        requireView().findViewById<RelativeLayout>(R.id.relative).layoutParams.width = App.width
        requireView().findViewById<RelativeLayout>(R.id.relative).layoutParams.height =
            App.width * 730 / 750
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {

            requireActivity().finish()
        }

        // With App.width 1000 this is 600 wide and 600 * 92 / 251 = 219.9, truncated to 219, tall.
        requireView().findViewById<RelativeLayout>(R.id.relative1).layoutParams.width = (App.width*0.6).toInt()
        requireView().findViewById<RelativeLayout>(R.id.relative1).layoutParams.height = (App.width*0.6*92/251).toInt()
        requireView().findViewById<RelativeLayout>(R.id.relative1).setOnClickListener {
            EarActivity.openMain(requireContext(),1)
        }

        adapter = Adapter2.getTask(requireActivity())
        // Both scroll directions are disabled, so scrolling is left to the surrounding
        // MyScrollView.
        requireView().findViewById<RecyclerView>(R.id.recy).layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
        requireView().findViewById<RecyclerView>(R.id.recy).adapter = adapter
        // The starting toggle state is read from MainToken, and task_open must be non-null here or
        // the !! assertion throws.
        requireView().findViewById<ImageView>(R.id.task_open).isSelected=MainToken.task_open!!

        // Runs before the first fetch returns, so it shows either the empty money or the mask.
        dispaly()
        requireView().findViewById<ImageView>(R.id.task_open).setOnClickListener {
            // Flips the selection, saves it to MainToken, and then redraws the score with the new
            // state.
            requireView().findViewById<ImageView>(R.id.task_open).isSelected=!requireView().findViewById<ImageView>(R.id.task_open).isSelected
            MainToken.task_open=requireView().findViewById<ImageView>(R.id.task_open).isSelected
            dispaly()
        }
        requireView().findViewById<MyScrollView>(R.id.scroll)
            .setListenter(object : MyScrollView.OnScrollListenter {
                override fun onScrollY(y: Int) {
                    // Maps y from 0 to 500 onto the fade. For example, y = 250 gives 0.5, which is
                    // black at half alpha.
                    if (y <= 500) {
                        val evaluate = evaluator.evaluate(
                            y.toFloat() / 500,
                            Color.parseColor("#00000000"),
                            Color.parseColor("#ff000000")
                        )
                        requireView().findViewById<LinearLayout>(R.id.tabAll)
                            .setBackgroundColor(evaluate as Int)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tabAll)
                            .setBackgroundColor(Color.parseColor("#000000"))
                    }
                    // This check runs after the fade, so any y below 50 forces full transparency
                    // whatever the fade computed.
                    if (y < 50) {
                        requireView().findViewById<LinearLayout>(R.id.tabAll)
                            .setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.coupon).setOnClickListener {
            startActivity(Intent(requireContext(),TaskCouponActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.share).setOnClickListener {
            startActivity(Intent(requireContext(),TaskShareActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.contrbute).setOnClickListener {
            startActivity(Intent(requireContext(),TaskContrbuteActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.liveness).setOnClickListener {
            startActivity(Intent(requireContext(),TasklivenessActivity::class.java))
        }
    }
    fun shuaxin(){
        cPresenter!!.getTaskDet(object : BaseView<TaskBean> {
            override fun result(bean: TaskBean) {
                // Only code 200 changes anything; other codes and error() leave money, MainToken
                // and the list as they were.
                if (bean.code == 200) {
                    money=bean.result.userInfo.score
                    MainToken.shareBean=bean.result.userInfo.share_grade
                    MainToken.contribution=bean.result.userInfo.contribution
                    MainToken.livenessGeneralize=bean.result.userInfo.livenessGeneralize
                    MainToken.livenessBase=bean.result.userInfo.livenessBase
                    // MainToken is written before this check, so it stays current even after the
                    // view is gone. Only the view updates are skipped, because requireView would
                    // throw without a view.
                    if (view == null) return
                    requireView().findViewById<ImageView>(R.id.share).setImageResource(imgList[MainToken.shareBean.level])
                    dispaly()
                    adapter!!.setNewData(bean.result.taskGroupList)

                }
            }

            override fun error() {

            }
        })
    }
    /**
     * Refreshes on every resume, so the page reloads its data when the user returns from any of
     * the task activities.
     */
    override fun onResume() {
        super.onResume()
        shuaxin()
    }
    fun dispaly(){
        // While the toggle is off, the score text is replaced by a fixed mask string.
        if (MainToken.task_open!!)requireView().findViewById<TextView>(R.id.tv_money).text = money
        else requireView().findViewById<TextView>(R.id.tv_money).text = "*****"

    }
}
