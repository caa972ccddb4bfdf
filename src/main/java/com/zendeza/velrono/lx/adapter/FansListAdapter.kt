/*
 * Binds fan rows. The companion bind does the work for this list and the other fan lists, which
 * differ only in the value string they pass and in how they redraw. A long press opens
 * NickNameDialog, and on confirm the remark is sent with getChangeFans. Only on code 200 is the
 * remark stored on the item, the dialog closed and changed called, so the row redraws with the new
 * name.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.dialog.FansInfoDialog
import com.zendeza.velrono.lx.dialog.NickNameDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils
import com.callemex.ccyui.utli.DateUtils

/**
 * Fans: avatar, name (with the remark), join date and fan count. A tap shows the fan's card, a
 * long press edits the remark.
 */
class FansListAdapter(private val cPresenter: CPresenter, private val activity: Activity, layoutId: Int) :
        BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: FansListBean.ResultBean, position: Int) {
        bind(helper, item, cPresenter, activity, "粉丝 " + item.fans_num) { notifyItemChanged(position) }
    }

    companion object {
        /** The row binding shared by the three fan lists. */
        fun bind(helper: BaseViewHolder, item: FansListBean.ResultBean, cPresenter: CPresenter, activity: Activity,
                 value: String, changed: () -> Unit) {
            val remarks = item.remarks
            // A null or empty remark shows the nickname alone; otherwise the remark follows in
            // full-width brackets, e.g. nickname A with remark B shows A（B）.
            helper.setText(R.id.name, if (remarks.isNullOrEmpty()) item.nickname else item.nickname + "（" + remarks + "）")
                    .setText(R.id.time, "注册时间：" + DateUtils.time(item.createtime))
                    .setText(R.id.fans, value)
                    .setOnClickListener(R.id.all) { FansInfoDialog(activity, item).show() }
            AdapterUtil.setImgB(helper.getView(R.id.face), item.avatar)
            helper.getView<View>(R.id.all).setOnLongClickListener {
                val dialog = NickNameDialog(activity)
                dialog.setYesOnclickListener {
                    val txt = dialog.txt
                    cPresenter.getChangeFans(hashMapOf("id" to item.id, "remarks" to txt), object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(bean.msg)
                            if (bean.code == 200) {
                                // The item is changed in place, so the redraw started by changed
                                // picks the remark up without a reload.
                                item.remarks = txt
                                dialog.dismiss()
                                // changed is left to the caller, which here redraws just this row
                                // by position.
                                changed()
                            }
                        }

                        override fun error() {}
                    })
                }
                dialog.show()
                dialog.findViewById<TextView>(R.id.title).text = "修改备注"
                dialog.findViewById<View>(R.id.linear).visibility = View.GONE
                dialog.setPwEv("请输入备注")
                // Returning true consumes the long press, so the tap listener on the same view
                // does not fire as well.
                true
            }
        }
    }
}
