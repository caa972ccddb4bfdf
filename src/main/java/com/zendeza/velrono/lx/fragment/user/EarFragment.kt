/*
 * Fetches and shows a user's earnings figures. onViewCreated asks CPresenter for earnings detail
 * with argument "1", and the reply reaches infoView's result callback. On code 200 the callback
 * stores the money in MainToken.gold_mamey, keeps the result in tabobao and passes money and intro
 * to listener. It then fills the month and day TextViews and wires sm1 and sm2 to open an
 * EarDialog with the day or month intro. Any other code shows the message in a toast, and a failed
 * call changes nothing.
 */
package com.zendeza.velrono.lx.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.EarBean
import com.zendeza.velrono.lx.dialog.EarDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * 个人收益
 */
class EarFragment : Fragment() {
    var cPresenter: CPresenter? = null
    var dialog: EarDialog? = null
    /**
     * Starts as an empty ResultBean and is replaced by each successful reply, so the click
     * handlers show intro text from the latest reply.
     */
    var tabobao = EarBean.ResultBean()
    /**
     * The host must set this before a successful reply arrives, because result dereferences it
     * with !! and throws if it is null.
     */
    var listener: EarLisener? = null

    /**
     * Receives the money and intro strings from each successful reply.
     */
    interface EarLisener{
        fun setData(gold: String, info: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ear, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached when this runs.
        cPresenter = CPresenter(context!!)
        cPresenter!!.getEarDet("1",infoView)

    }
    /**
     * Property initialisers run at construction, so this is already non-null when onViewCreated
     * passes it to getEarDet.
     */
    var infoView: BaseView<EarBean> = object : BaseView<EarBean> {
        override fun result(bean: EarBean) {
            if (bean.code == 200){//成功返回200
                MainToken.gold_mamey = bean.result.money
                tabobao = bean.result
                listener!!.setData(bean.result.money,bean.result.intro)
                // MainToken, tabobao and listener are updated even when the view is gone; only the
                // view updates are skipped.
                if (view == null) return

                // Amounts get a yuan prefix, so an estimate_profit of "12.50" shows as ¥12.50; the
                // pay counts on money21 and money31 get none.
                view!!.findViewById<TextView>(R.id.money11).setText("¥"+tabobao.month.data.current.estimate_profit)
                view!!.findViewById<TextView>(R.id.money12).setText("¥"+tabobao.month.data.current.settle_profit)

                view!!.findViewById<TextView>(R.id.money13).setText("¥"+tabobao.month.data.last.estimate_profit)
                view!!.findViewById<TextView>(R.id.money14).setText("¥"+tabobao.month.data.last.settle_profit)

                // day.data is asserted non-null, so null day data throws here after the month rows
                // are already filled.
                view!!.findViewById<TextView>(R.id.money21).setText(tabobao.day.data!!.current.pay_num)
                view!!.findViewById<TextView>(R.id.money22).setText("¥"+tabobao.day.data!!.current.estimate_profit)
                view!!.findViewById<TextView>(R.id.money23).setText("¥"+tabobao.day.data!!.current.settle_profit)

                view!!.findViewById<TextView>(R.id.money31).setText(tabobao.day.data!!.last.pay_num)
                view!!.findViewById<TextView>(R.id.money32).setText("¥"+tabobao.day.data!!.last.estimate_profit)
                view!!.findViewById<TextView>(R.id.money33).setText("¥"+tabobao.day.data!!.last.settle_profit)
                // Each successful reply attaches new listeners, replacing the previous ones.
                view!!.findViewById<TextView>(R.id.sm1).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Each click builds a new EarDialog and overwrites the dialog field; the
                        // text and title are set after show().
                        dialog = EarDialog(context!!)
                        dialog!!.show()
                        dialog!!.setContext(tabobao.day.intro)
                        dialog!!.setTitle("日预估收入说明")
                    }
                })
                view!!.findViewById<TextView>(R.id.sm2).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        dialog = EarDialog(context!!)
                        dialog!!.show()
                        dialog!!.setContext(tabobao.month.intro)
                        dialog!!.setTitle("月预估收入说明")
                    }
                })
            }else{
                // Non-200 replies leave tabobao and the views unchanged.
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
        }
    }

}
