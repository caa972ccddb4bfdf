package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.graphics.drawable.Animatable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseQuick2Adapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zendeza.velrono.lx.App
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodDetailsActivity
import com.zendeza.velrono.lx.activity.GoodsListActivity
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.HttpAPI

/**
 * Image loading and the goods rows shared by several lists.
 */
object AdapterUtil {

    fun setImgB(view: SimpleDraweeView, url: String?) {
        view.setImageURI(url)
    }

    /**
     * Loads url into view and, once loaded, sizes the view to width with the image's own aspect.
     */
    fun setControllerListener(view: SimpleDraweeView, url: String?, width: Int) {
        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (imageInfo == null) return
                val params = view.layoutParams
                params.width = width
                params.height = width * imageInfo.height / imageInfo.width
                view.layoutParams = params
            }
        }
        view.controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(url).build()
    }

    /** The full-width pictures of a goods detail, one per row. */
    val goodPicListAdapter: BaseQuickAdapter<String, BaseViewHolder>
        get() = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_good_pic) {
            override fun convert(helper: BaseViewHolder?, item: String?, position: Int) {
                setControllerListener(helper!!.getView(R.id.img), item, App.width)
            }
        }

    /** A goods list section of a vlayout page, in rows of item_homelist. */
    fun getHomeListData(activity: Activity, viewType: Int): BaseQuick2Adapter<GoodsListBean.ResultBean> {
        return object : BaseQuick2Adapter<GoodsListBean.ResultBean>(R.layout.item_homelist) {
            override fun getItemViewType(position: Int) = viewType

            override fun convert(helper: BaseViewHolder?, item: GoodsListBean.ResultBean?, position: Int) {
                setHomeListItemView(activity, helper!!, item!!, 0)
            }
        }
    }

    /** Fills a goods row (picture, title, coupon price); a tap opens the goods. */
    fun setHomeListItemView(activity: Activity, helper: BaseViewHolder, item: GoodsListBean.ResultBean, type: Int) {
        helper.setText(R.id.title, item.title).setText(R.id.price, "¥" + item.coupon_price)
            .setOnClickListener(R.id.all) { GoodDetailsActivity.openMain(activity, item.item_id, item.goods_type) }
        setImgB(helper.getView(R.id.sdvPic), item.pict_url)
    }

    /** Opens what an ad or home entry points to: type "1" is a goods category, any other a web page. */
    fun onDataOnClick(activity: Activity, data: HomeCateBean.ResultBean) {
        if (data.type == "1") {
            GoodsListActivity.openMain(activity, HttpAPI.HOST + HttpAPI.HOMEGOODS + "/category_id/" + data.url, data.name, data.pic_image)
        } else {
            WebActivity.openMain(activity, data.name, data.url)
        }
    }
}
