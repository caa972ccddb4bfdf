/*
 * Sets up five lists through list(): two district levels, shop categories, hot searches and the
 * shops. Both shop loads here go through loadShops with a district parameter and a page, plus a
 * check that the district chosen at that moment is still picked. pick() is the one place that
 * changes the district: it stores the choice in picked and MainToken.district2, resets page and
 * loads page 1. Load-more reads MainToken.district2, so the two must agree. The district lists are
 * filled on the first opening of the picker through loadDistricts.
 */
package com.zendeza.velrono.lx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.store.StoreSearchActivity
import com.zendeza.velrono.lx.adapter.Adapter2
import com.zendeza.velrono.lx.adapter.addPage
import com.zendeza.velrono.lx.adapter.AdapterUtil
import com.zendeza.velrono.lx.base.BaseFragment
import com.zendeza.velrono.lx.bean.DistrictBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.NearbyBean
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.utli.MainToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccy.retail.base.BaseView

/**
 * The nearby tab: shop categories, hot searches and the shops near the stored location, in the
 * district picked at the top.
 */
class NearbyFragment : BaseFragment() {
    var page = 1
    var shopAdapter = getShopAdapter()
    var districtTv: TextView? = null
    var picker: View? = null
    /**
     * District of the latest pick; the loadShops callbacks compare against it to drop answers for
     * an earlier choice. It is null until the first pick in onViewCreated.
     */
    var picked: String? = null
    /**
     * Property initialisers run in declaration order, so districts2 must be declared before
     * districts, whose click handler fills it.
     */
    var districts2 = Adapter2.getDistricts2(object : OnItemListener<DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean> {
        override fun onClick(data: DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean, position: Int) {
            pick(data.name)
            picker!!.visibility = View.GONE
        }
    })
    var districts = Adapter2.getDistricts(object : OnItemListener<DistrictBean.DistrictsBeanXX.DistrictsBeanX> {
        override fun onClick(data: DistrictBean.DistrictsBeanXX.DistrictsBeanX, position: Int) {
            // Choosing a first-level district loads its shops at once and fills districts2 with
            // its children, leaving the picker open for a finer choice.
            pick(data.name)
            districts2.setNewData(data.districts)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_nearby, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cPresenter = CPresenter(requireContext())
        districtTv = view.findViewById(R.id.district)
        picker = view.findViewById(R.id.picker)
        districtTv!!.setOnClickListener {
            // Toggles the picker. Districts are fetched only while the first-level list is empty,
            // so after a failed or empty answer the next tap tries again.
            picker!!.visibility = if (picker!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (districts.data.isEmpty()) loadDistricts()
        }
        view.findViewById<View>(R.id.search).setOnClickListener { StoreSearchActivity.openMain(requireContext(), "") }
        list(view, R.id.districts, districts, 1)
        list(view, R.id.districts2, districts2, 1)
        // cate is a 5-column grid and hot a 4-column grid; both receive the same category result
        // below.
        val cates = list(view, R.id.cate, Adapter2.getNearbyCate1(requireActivity()), 5)
        val hot = list(view, R.id.hot, Adapter2.getNearbyHot(), 4)
        list(view, R.id.review, shopAdapter, 1)
        shopAdapter.setOnLoadMoreListener {
            page++
            val district = picked
            loadShops(cPresenter!!, hashMapOf("district" to MainToken.district2!!), page, shopAdapter) { picked == district }
        }
        cPresenter!!.getShopCate2(object : BaseView<HomeCateBean> {
            override fun result(bean: HomeCateBean) {
                if (bean.code == 200) {
                    cates.setNewData(bean.result)
                    hot.setNewData(bean.result)
                }
            }

            override fun error() {}
        })
        // The first load uses the stored district, so MainToken.district2 must be non-null before
        // this view is created or !! throws.
        pick(MainToken.district2!!)
    }

    /** Puts adapter in the list id, in rows, or in a grid of span columns. */
    private fun <T> list(view: View, id: Int, adapter: BaseQuickAdapter<T, BaseViewHolder>, span: Int): BaseQuickAdapter<T, BaseViewHolder> {
        val rv = view.findViewById<RecyclerView>(id)
        rv.layoutManager = if (span > 1) GridLayoutManager(requireContext(), span) else LinearLayoutManager(requireContext())
        rv.adapter = adapter
        return adapter
    }

    /** The districts of the stored city, cached by CPresenter after the first fetch. */
    fun loadDistricts() {
        cPresenter!!.getDistrict(MainToken.city!!, object : BaseView<DistrictBean> {
            override fun result(bean: DistrictBean) {
                // Only the first entry of the answer is used, and its own districts become the
                // first-level list. A null or empty answer leaves the list empty, so the next
                // opening of the picker fetches again.
                if (bean.districts != null && bean.districts.size > 0) districts.setNewData(bean.districts[0].districts)
            }

            override fun error() {}
        })
    }

    /** Shows the shops of a district (all of the city for ""). */
    fun pick(district: String) {
        picked = district
        MainToken.district2 = district
        // The label shows MainToken.city for the empty district and the district name otherwise.
        districtTv!!.text = if (district == "") MainToken.city else district
        // Reset so later load-mores continue from page 2 of the newly picked district.
        page = 1
        loadShops(cPresenter!!, hashMapOf("district" to district), page, shopAdapter) { picked == district }
    }

    override fun showImg(image: String) {
    }

    companion object {
        /** Shop rows: logo, name, address and distance. */
        fun getShopAdapter(): BaseQuickAdapter<NearbyBean.ResultBean.DataBean, BaseViewHolder> {
            return object : BaseQuickAdapter<NearbyBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_nearby_shop) {
                override fun convert(helper: BaseViewHolder, item: NearbyBean.ResultBean.DataBean, position: Int) {
                    AdapterUtil.setImgB(helper.getView(R.id.logo), item.logo_image)
                    helper.setText(R.id.name, item.shop_name)
                            .setText(R.id.address, item.address)
                            .setText(R.id.distance, item.distance + "m")
                }
            }
        }

        /** One page of the shops the params select; page 1 replaces the rows. An answer is dropped once current says it is stale. */
        fun loadShops(cPresenter: CPresenter, params: HashMap<String, String>, page: Int,
                      adapter: BaseQuickAdapter<NearbyBean.ResultBean.DataBean, BaseViewHolder>, current: () -> Boolean = { true }) {
            // Writes page into the caller's map, so a map reused across calls keeps the last page
            // written.
            params["page"] = page.toString()
            cPresenter.getNearbyList(params, object : BaseView<NearbyBean> {
                override fun result(bean: NearbyBean) {
                    // current() is evaluated when the answer arrives, not when the request is
                    // sent, and the default accepts every answer. A non-200 code passes null to
                    // addPage.
                    if (current()) adapter.addPage(page, if (bean.code == 200) bean.result.data else null)
                }

                // Errors are not filtered by current().
                override fun error() {
                    adapter.loadMoreFail()
                }
            })
        }
    }
}
