/*
 * Fetches the level list when the view is created and shows the current level name. Each row's
 * button is visible only when the row's level number is above the stored level. Tapping a row
 * opens a GradeDialog whose go callback posts the upgrade request. On code 200 it reloads through
 * shuaxin, so level and the buttons follow the new state.
 */
package com.zendeza.velrono.lx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.GradeNewBean
import com.zendeza.velrono.lx.dialog.GradeDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

/**
 * Member levels: the current one, and each level with its price and commission rate. A higher
 * level is bought from the balance after the GradeDialog confirmation.
 */
class GradeFragment : BaseFragment() {
    /**
     * Set in shuaxin before setNewData, so rows are always drawn against the level of the same
     * response.
     */
    var level = 0
    val adapter = object : BaseQuickAdapter<GradeNewBean.ResultBean.ListBean, BaseViewHolder>(R.layout.item_grade) {
        override fun convert(helper: BaseViewHolder, item: GradeNewBean.ResultBean.ListBean, position: Int) {
            helper.setText(R.id.name, item.name)
                    .setText(R.id.money, "¥" + item.money)
                    .setText(R.id.rate, "佣金比例 " + item.rate + "%")
                    .setVisible(R.id.go, item.level.toInt() > level)
                    .setOnClickListener(R.id.go) { upGrade(item) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        view.findViewById<View>(R.id.ivBack).setOnClickListener { requireActivity().finish() }
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(requireContext())
        review.adapter = adapter
        shuaxin()
    }

    fun shuaxin() {
        cPresenter!!.getGradeNew(object : BaseView<GradeNewBean> {
            override fun result(bean: GradeNewBean) {
                if (bean.code == 200) {
                    level = bean.result.level.toInt()
                    // The answer can arrive after the view is destroyed; level is still updated,
                    // but the text and list are skipped because requireView() would throw.
                    if (view == null) return
                    requireView().findViewById<TextView>(R.id.level).text = "当前等级：" + bean.result.level_name
                    adapter.setNewData(bean.result.list)
                } else ToastUtils.toast(bean.msg)
            }

            override fun error() {}
        })
    }

    fun upGrade(item: GradeNewBean.ResultBean.ListBean) {
        val dialog = GradeDialog(requireContext(), 3, object : GradeDialog.OnClick {
            override fun dismiss() {}

            override fun go() {
                cPresenter!!.getUpGrade(item.level, "1", object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        // Every answer shows its message; only success refetches, which raises
                        // level and hides the buttons of levels now reached.
                        ToastUtils.toast(bean.msg)
                        if (bean.code == 200) shuaxin()
                    }

                    override fun error() {}
                })
            }
        })
        dialog.show()
        // The text is built as prefix, money, then name; for example, money 99 and name Gold give
        // 支付 ¥99 升级为Gold.
        dialog.setContext("支付 ¥" + item.money + " 升级为" + item.name)
    }

    override fun showImg(image: String) {
    }
}
