/*
 * Shows a tutorial list screen with the back button hidden and a fixed title. When its view is
 * created, it requests school home data through a presenter. On code 200 it fills the RecyclerView
 * using the archives of the first result entry.
 */
package com.zendeza.velrono.lx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.zendeza.velrono.lx.http.CPresenter
import com.callemex.ccy.retail.base.BaseView

/**
 * 使用教程fragment
 */
class ListFragment : Fragment() {
    /**
     * Created in onViewCreated; null before that.
     */
    var cPresenter: CPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(context!!)
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tvTitle)!!.setText("使用教程")
        cPresenter!!.getSchoolHome(object : BaseView<SchoolHomeBean> {
            override fun result(bean: SchoolHomeBean) {
                // Guards against a response arriving after the view is destroyed.
                if (view == null) return
                if (bean.code == 200) {
                    // Only the first result entry is shown; a null result makes the !! throw, and
                    // an empty one fails on index 0.
                    requireView().findViewById<RecyclerView>(R.id.review)!!.setAdapter(Adapter2.getSchoolList2(bean.result!![0].archives))
                }
            }

            // Failures are ignored, and with no retry the list stays empty until the view is
            // created again.
            override fun error() {
            }
        })
    }
}
