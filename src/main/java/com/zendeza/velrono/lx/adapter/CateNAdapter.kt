/*
 * Shows one page of category entries in a grid cell layout: the constructor keeps only the
 * requested page's slice of the list, and getView binds each entry's image field and name. Unlike
 * the home variant it uses item_grid_cate and a smaller image size. Inflated rows keep their views
 * in a ViewHolder on the tag, so recycled rows are rebound without new lookups.
 */
package com.zendeza.velrono.lx.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.facebook.drawee.view.SimpleDraweeView

class CateNAdapter : BaseAdapter {

    internal var mPage: Int = 0
    private val mContext: Context

    private val mList: List<HomeCateBean.ResultBean>

    constructor(
        context: Context,
        list: List<HomeCateBean.ResultBean>,
        page: Int,
        pageSize: Int
    ) {
        mContext = context
        mPage = page

        // Keep only the items of the requested page
        val froms = mPage * pageSize
        // The end index is clamped to the list size: page 0 with pageSize 10 over 4 items gives
        // tos 10, cut to 4, so all four entries show.
        var tos = pageSize + froms
        if (tos >= list.size) {
            tos = list.size
        }
        mList = list.subList(froms, tos)
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        // A null observer returns quietly rather than reaching the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer)
        }
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View

        if(convertView==null) {
            holder = ViewHolder()
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_cate, null)
            holder.ivPic = view.findViewById(R.id.ivPic)
            holder.tvCateName = view.findViewById(R.id.tvCateName)
            view.tag = holder
        }else{
            view = convertView
            // A recycled row must have come from this method, since its tag is cast straight to
            // ViewHolder.
            holder = view.tag as ViewHolder
        }
        val bean = mList[position]
        // Integer division: on a 1080-pixel-wide screen this passes 77.
        AdapterUtil.setControllerListener(
            holder.ivPic!!,
            bean.image,
            App.width / 14
        )
        holder.tvCateName!!.text = bean.name
        return view
    }

    inner class ViewHolder {
         var ivPic: SimpleDraweeView?=null
         var tvCateName: TextView?=null
    }
}
