/*
 * Shows one of four coupon lists, chosen by the type string. The string defaults to the store mode
 * and can be changed through bind. onViewCreated builds a CPresenter and picks an Adapter2 adapter
 * for that type. Both onResume and pull-to-refresh call shuaxin, which sends the matching request.
 * Results come back through recyView (store) or recy2View (the three user lists), which stop the
 * refresh spinner and replace the adapter's data.
 */
package com.zendeza.velrono.lx.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.bean.TaskC1Bean
import com.zendeza.velrono.lx.bean.TaskCBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.BaseListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccy.retail.utils.ToastUtils

import java.util.HashMap

class TaskCouponFragment : Fragment(){
    var type="任务券商店"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_coupon,container,false)
    }

    /**
     * Returns this so the call can be chained. It must run before onViewCreated, because both the
     * adapter choice and shuaxin read type.
     */
    fun bind(type:String):TaskCouponFragment{
        this.type=type
        return this
    }

    /**
     * This is created in onViewCreated. The !! in shuaxin relies on the view being created before
     * onResume.
     */
    var cPresenter: CPresenter?=null
    var adapter:BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder>?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter=CPresenter(context!!)
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object :PullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {
            }
        })


        requireView().findViewById<RecyclerView>(R.id.review).layoutManager=LinearLayoutManager(context)

        // If type matches none of the four strings, adapter stays null and shuaxin sends nothing.
        when(type){
            "任务券商店"->{
                adapter= Adapter2.getTaskC(activity!!,cPresenter!!)
            }
            "进行中"->{
                adapter= Adapter2.getTaskC1()
            }
            "有效期延长"->{
                adapter= Adapter2.getTaskC2()
            }
            "历史任务券"->{
                adapter= Adapter2.getTaskC3()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.review).adapter= adapter
    }

    override fun onResume() {
        super.onResume()
        shuaxin()
    }
    /**
     * One map is reused for every request. Clearing it at the start of shuaxin stops an old
     * data_type from lingering.
     */
    var params=HashMap<String,String>()
    fun shuaxin(){
        params.clear()
        when(type){
            "任务券商店"->{
                // The store request takes no params and reports back through recyView.
                cPresenter!!.getTaskCList(recyView)
            }
            "进行中"->{
                // The three user lists share one endpoint. Only data_type changes: doing, delay or
                // history.
                params.put("data_type","doing")
                cPresenter!!.getTaskCUserList(params,recy2View)
            }
            "有效期延长"->{
                params.put("data_type","delay")
                cPresenter!!.getTaskCUserList(params,recy2View)
            }
            "历史任务券"->{
                params.put("data_type","history")
                cPresenter!!.getTaskCUserList(params,recy2View)
            }
        }
    }

    /**
     * This is optional. If set, it receives userCouponData from store responses only.
     */
    var listener: BaseListener<TaskCBean.ResultBean>?=null
    public var recyView=object :BaseView<TaskCBean>{
        override fun result(bean: TaskCBean) {
            // A reply can arrive after the view is destroyed. Returning early here keeps
            // requireView from throwing.
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code==200){
                // A 200 response with a null result has already stopped the spinner, but it leaves
                // the old list in place.
                if (bean.result==null)return
                if (listener!=null){
                    listener!!.data(bean.result.userCouponData)
                }
                // setNewData replaces the whole list instead of appending.
                adapter!!.setNewData(bean.result.list)
            }else{
                // A non-200 code shows the server's msg as a toast and keeps the current rows.
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

    public var recy2View=object :BaseView<TaskC1Bean>{
        override fun result(bean: TaskC1Bean) {
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code==200){
                if (bean.result==null)return
                // The user-list responses carry the list directly as result.
                adapter!!.setNewData(bean.result)
            }else{
                ToastUtils.toast(bean.msg)
            }
        }

        override fun error() {
            // On failure only the spinner is stopped, and the list is left unchanged.
            if (view == null) return
            requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }
}
