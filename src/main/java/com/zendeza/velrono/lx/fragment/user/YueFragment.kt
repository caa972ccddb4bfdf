/*
 * Shows the figures returned by CPresenter.getEarDet in the fragment_yue layout: one total score,
 * then count and score for the current and last day and month. onViewCreated wires the zhuan
 * button to open TurnActivity, then builds the presenter and starts the request with infoView as
 * the callback. infoView fills the TextViews when code is 200 and otherwise toasts msg.
 */
package com.zendeza.velrono.lx.fragment.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.TurnActivity
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

class YueFragment : Fragment() {

    /**
     * Stays null until onViewCreated, which replaces it with a new presenter each time the view is
     * recreated.
     */
    var cPresenter: CPresenter? = null

    /**
     * Results fill views in fragment_yue, so they depend on onViewCreated having started the
     * request; a result that arrives after the view is gone is dropped.
     */
    var infoView: BaseView<EarBean> = object : BaseView<EarBean> {
        override fun result(bean: EarBean) {
            if (bean.code == 200) {
                // After onDestroyView, view is null, and requireView below would throw.
                if (view == null) return
                bean.result.let {

                    // Scores get a "¥" prefix and counts a "笔" suffix, so a pay_num of "3" shows
                    // as "3笔".
                    requireView().findViewById<TextView>(R.id.score).text = "¥" + it.score
                    requireView().findViewById<TextView>(R.id.money11).text =
                        it.day.data.current.pay_num + "笔"
                    requireView().findViewById<TextView>(R.id.money12).text =
                        "¥" + it.day.data.current.score
                    requireView().findViewById<TextView>(R.id.money21).text =
                        "${it.day.data!!.last.pay_num}笔"
                    requireView().findViewById<TextView>(R.id.money22).text =
                        "¥" + it.day.data!!.last.score
                    requireView().findViewById<TextView>(R.id.money31).text =
                        it.month.data.current.pay_num + "笔"
                    requireView().findViewById<TextView>(R.id.money32).text =
                        "¥" + it.month.data.current.score
                    requireView().findViewById<TextView>(R.id.money41).text =
                        "${it.month.data!!.last.pay_num}笔"
                    requireView().findViewById<TextView>(R.id.money42).text =
                        "¥" + it.month.data!!.last.score
                }
            } else {
                ToastUtils.toast(bean.msg)
            }
        }

        // On failure the views keep their layout defaults, and no message is shown.
        override fun error() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_yue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.zhuan).setOnClickListener {
            startActivity(Intent(context,TurnActivity::class.java))
        }

        // The fragment is attached during onViewCreated, so context is present here.
        cPresenter = CPresenter(context!!)

        cPresenter!!.getEarDet(infoView)
    }
}
