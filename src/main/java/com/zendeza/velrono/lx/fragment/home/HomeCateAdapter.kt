/*
 * Binds one home category row: a header image that opens the goods list, and a horizontal
 * RecyclerView of that category's store goods. The row reuses the goods adapter at its position in
 * homeFragment.listData when there is one. Otherwise it attaches a new adapter from
 * Adapter2.getHomeStoreData and passes it, with the category url, to homeFragment.setStoreGoods.
 * The url is built the same way for loading and for the click.
 */
package com.zendeza.velrono.lx.fragment.home

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.HttpAPI
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jaeger.library.R
import com.callemex.ccyui.adapter.BaseDelegateAdapter
import com.callemex.ccyui.utli.Logger

class HomeCateAdapter : BaseDelegateAdapter<HomeCateBean.ResultBean>{

    val homeFragment: HomeFragment

    constructor(
        homeFragment: HomeFragment,
        context: Context,
        layoutHelper: LayoutHelper,
        layoutId: Int,
        count: Int,
        viewType: Int
    ) : super(context, layoutHelper, layoutId, count, viewType) {
        this.homeFragment = homeFragment
    }

    override fun convert(helper: BaseViewHolder, item: HomeCateBean.ResultBean, position: Int) {

        var all:LinearLayout = helper.getView(R.id.all) as LinearLayout
        var storeRecy = helper.getView(com.zendeza.velrono.lx.R.id.storeRecy) as RecyclerView
        // The list is horizontal and not reversed, and setting isFocusable to false below stops it
        // from taking focus.
        storeRecy.layoutManager =
            LinearLayoutManager(homeFragment.context!!, RecyclerView.HORIZONTAL, false)
        storeRecy.isFocusable = false

        //列表通过接口获取
        if (homeFragment. listData.size > position) {  //数据已经有了，从示例获取
            // Example: if listData holds 2 adapters, positions 0 and 1 reuse them and position 2
            // takes the else branch.
            storeRecy.adapter = homeFragment.listData.get(position)
        } else {  //通过接口获取
            var url = item.url
            // For type "1", item.url is a category id that is appended to the goods endpoint; for
            // any other type, item.url is used as it is.
            if (item.type.equals("1")) {
                url = HttpAPI.HOST + HttpAPI.HOMEGOODS + "/category_id/" + item.url
            }
            var homeStoreData = Adapter2.getHomeStoreData()
            storeRecy.adapter = homeStoreData
            homeFragment. setStoreGoods(url, homeStoreData)
        }
        // The width is 96% of App.width, which is 1036 for a width of 1080; the same width is
        // passed to setControllerListener for the header image.
        all.layoutParams.width =(App.width*0.96).toInt()
        var head = helper.getView<SimpleDraweeView>(com.zendeza.velrono.lx.R.id.top_img)
        AdapterUtil.setControllerListener(head, item.pic_image,(App.width*0.96).toInt())
        helper.getView<View>(com.zendeza.velrono.lx.R.id.top_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Logger.e("storeAdapter", "aaaaaaaa== " + item.type)
                var url = item.url
                if (item.type.equals("1")) {
                    url = HttpAPI.HOST + HttpAPI.HOMEGOODS + "/category_id/" + item.url
                }
                GoodsListActivity.openMain(
                    homeFragment.context!!,
                    url,
                    item.name,
                    item.pic_image
                )
            }
        })
    }
}
