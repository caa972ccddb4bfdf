/*
 * Shows a day and month summary of match counts and income for one category that the caller picks
 * by type. The caller calls bind before the view is created, because onViewCreated reads type.
 * onViewCreated first sets the row labels for that type, then sends a request through CPresenter.
 * The infoView callback later writes the current and last day and month figures into the money
 * TextViews.
 */
package com.zendeza.velrono.lx.fragment.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class EarMatchingFragment : Fragment() {
    var lineBean = EarBean.ResultBean()
    /**
     * Picks the label set: "1", "2" and "3" are fan levels, "0" is matched orders and "-1" is the
     * three levels below. Any other value leaves the layout's own text. It is also sent as the
     * second request argument.
     */
    var type = "1"

    var cPresenter: CPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent, so it is not attached here; the Fragment attaches
        // the returned view itself.
        return View.inflate(context,R.layout.fragment_ear_matching, null)
    }


    /**
     * Returns this so calls can chain, as in EarMatchingFragment().bind("2").bind(bean).
     */
    fun bind(lineBean: EarBean.ResultBean): EarMatchingFragment {
        this.lineBean = lineBean
        return this
    }

    /**
     * Must run before onViewCreated; changing type later neither relabels the view nor sends a new
     * request.
     */
    fun bind(type: String): EarMatchingFragment {
       this.type = type
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when(type){
            "1"->{
                requireView().findViewById<TextView>(R.id.tv1).setText("一级粉丝日预估收入")
                requireView().findViewById<TextView>(R.id.tv2).setText("一级粉丝月预估收入")
            }
            "2"->{
                requireView().findViewById<TextView>(R.id.tv1).setText("二级粉丝日预估收入")
                requireView().findViewById<TextView>(R.id.tv2).setText("二级粉丝月预估收入")
            }
            "3"->{
                requireView().findViewById<TextView>(R.id.tv1).setText("三级粉丝日预估收入")
                requireView().findViewById<TextView>(R.id.tv2).setText("三级粉丝月预估收入")
            }
            "0"->{
                // Only "0" and "-1" rename the count and total row headers (tv11 to tv43); for "1"
                // to "3" those headers keep the layout text.
                requireView().findViewById<TextView>(R.id.tv1).setText("匹配订单日预估收入")
                requireView().findViewById<TextView>(R.id.tv2).setText("匹配订单月预估收入")

                requireView().findViewById<TextView>(R.id.tv11).setText("匹配笔数")
                requireView().findViewById<TextView>(R.id.tv21).setText("匹配笔数")
                requireView().findViewById<TextView>(R.id.tv31).setText("本月匹配笔数")
                requireView().findViewById<TextView>(R.id.tv41).setText("上月匹配笔数")

                requireView().findViewById<TextView>(R.id.tv13).setText("收入总额")
                requireView().findViewById<TextView>(R.id.tv23).setText("收入总额")
                requireView().findViewById<TextView>(R.id.tv33).setText("本月收入总额")
                requireView().findViewById<TextView>(R.id.tv43).setText("上月收入总额")
            }
            "-1"->{
                requireView().findViewById<TextView>(R.id.tv1).setText("下三级匹配订单日预估收入")
                requireView().findViewById<TextView>(R.id.tv2).setText("下三级匹配订单月预估收入")

                requireView().findViewById<TextView>(R.id.tv11).setText("匹配笔数")
                requireView().findViewById<TextView>(R.id.tv21).setText("匹配笔数")
                requireView().findViewById<TextView>(R.id.tv31).setText("本月匹配笔数")
                requireView().findViewById<TextView>(R.id.tv41).setText("上月匹配笔数")

                requireView().findViewById<TextView>(R.id.tv13).setText("收入总额")
                requireView().findViewById<TextView>(R.id.tv23).setText("收入总额")
                requireView().findViewById<TextView>(R.id.tv33).setText("本月收入总额")
                requireView().findViewById<TextView>(R.id.tv43).setText("上月收入总额")
            }
        }

        // A new presenter is made each time the view is created, so a recreated view sends its own
        // request.
        cPresenter = CPresenter(requireContext())
        // The first argument is always "2"; only type changes between instances.
        cPresenter!!.getEarDet("2", type, infoView)
    }

    /**
     * The reply can arrive after the view is destroyed, so result checks view for null before any
     * requireView call, which would throw.
     */
    var infoView: BaseView<EarBean> = object: BaseView<EarBean>{
        @SuppressLint("SetTextI18n")
        override fun result(bean: EarBean) {
            // Any code other than 200 only shows bean.msg as a toast, and the numbers stay as the
            // layout set them.
            if (bean.code == 200) {
                if (view == null) return
                bean.result.apply {
                    // Rows map as day current to money11/13, day last to money21/23, month current
                    // to money31/33 and month last to money41/43; matching_num 5 shows "5笔" and
                    // commission 12.3 shows "12.3元".
                    requireView().findViewById<TextView>(R.id.money11).setText("${day.data.current.matching_num}笔")
                    requireView().findViewById<TextView>(R.id.money13).setText("${day.data.current.commission}元")

                    // The !! throws if data is null, and the rows not yet written stay unchanged.
                    requireView().findViewById<TextView>(R.id.money21).setText("${day.data!!.last.matching_num}笔")
                    requireView().findViewById<TextView>(R.id.money23).setText("${day.data!!.last.commission}元")

                    requireView().findViewById<TextView>(R.id.money31).setText("${month.data.current.matching_num}笔")
                    requireView().findViewById<TextView>(R.id.money33).setText("${month.data.current.commission}元")

                    requireView().findViewById<TextView>(R.id.money41).setText("${month.data!!.last.matching_num}笔")
                    requireView().findViewById<TextView>(R.id.money43).setText("${month.data!!.last.commission}元")
                }
            } else
                ToastUtils.toast(bean.msg)
        }

        // A failed request is ignored, so the fields keep their layout text.
        override fun error() {

        }

    }
}
