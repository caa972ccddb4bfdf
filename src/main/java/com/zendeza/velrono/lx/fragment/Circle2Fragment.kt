/*
 * Loads the material categories once the view exists, marks the first one selected and fetches its
 * first page of items into the right-hand list. Picking a category resets page to 1 and refetches
 * through shuaxin, and the load-more hook increments page and calls the same method. shuaxin
 * always reads the shared cateId and page fields, so both must be set before it runs. Each answer
 * goes to addPage with the page number, or with null in place of the data when the code is not
 * 200.
 */
package com.zendeza.velrono.lx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.GoodDetailsActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.adapter.addPage
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.CirleBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.http.CPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView
import com.callemex.ccyui.utli.DateUtils
import com.callemex.ccyui.utli.StringUtils

/**
 * The share-material tab: material categories on the left, the chosen category's materials on the
 * right (text to copy, picture opening the goods).
 */
class Circle2Fragment : BaseFragment() {
    var page = 1
    var cateId = ""
    var cates: List<HomeCateBean.ResultBean> = ArrayList()
    /**
     * Clicks give a position into cates, so the adapter's rows must stay in the same order as
     * cates; the setNewData(cates) call below keeps them the same list.
     */
    val cateAdapter = Adapter2.getCateL(0, object : Adapter2.CateClickeListener {
        override fun onClicke(option: Int) {
            cateId = cates[option].id
            // Reset before shuaxin so the new category starts from its first page instead of
            // continuing the previous category's page count.
            page = 1
            shuaxin()
        }
    })
    val adapter = object : BaseQuickAdapter<CirleBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_circle) {
        override fun convert(helper: BaseViewHolder, item: CirleBean.ResultBean.DataBean, position: Int) {
            AdapterUtil.setImgB(helper.getView(R.id.face), item.avatar)
            // Only the first image is shown; a null or empty images list passes an empty string to
            // setImgB instead of indexing into it.
            AdapterUtil.setImgB(helper.getView(R.id.img), if (item.images.isNullOrEmpty()) "" else item.images[0])
            helper.setText(R.id.name, item.nickname)
                    .setText(R.id.time, DateUtils.time(item.create_time))
                    .setText(R.id.content, item.content)
                    .setOnClickListener(R.id.copy) { StringUtils.setCopy(item.content, requireActivity()) }
                    .setOnClickListener(R.id.img) { GoodDetailsActivity.openMain(requireContext(), item.item_id, item.goods_type) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_circle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        val cate = view.findViewById<RecyclerView>(R.id.cate)
        cate.layoutManager = LinearLayoutManager(requireContext())
        cate.adapter = cateAdapter
        val review = view.findViewById<RecyclerView>(R.id.review)
        review.layoutManager = LinearLayoutManager(requireContext())
        review.adapter = adapter
        // Each load-more increments page first, so shuaxin asks for the next page of the current
        // cateId.
        adapter.setOnLoadMoreListener {
            page++
            shuaxin()
        }
        cPresenter!!.getSendCate(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                // With no categories nothing is loaded and cates stays empty; the size check also
                // guards the cates[0] reads below.
                if (bean.code == 200 && bean.result.size > 0) {
                    cates = bean.result
                    // The first category is flagged selected before the adapter receives the list,
                    // so it is drawn selected from the start.
                    cates[0].isSel = true
                    cateAdapter.setNewData(cates)
                    cateId = cates[0].id
                    shuaxin()
                }
            }

            override fun error() {}
        })
    }

    fun shuaxin() {
        cPresenter!!.getSendList(cateId, "", page, object : BaseView<CirleBean> {
            override fun result(bean: CirleBean) {
                adapter.addPage(page, if (bean.code == 200) bean.result.data else null)
            }

            // Ends the pending load-more in its failed state.
            override fun error() {
                adapter.loadMoreFail()
            }
        })
    }

    override fun showImg(image: String) {
    }
}
