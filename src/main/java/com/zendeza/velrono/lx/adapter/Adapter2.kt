/*
 * Gathers factory functions that build the app's list adapters, plus text-formatting helpers for
 * money, durations and relative times. Each factory pairs one adapter class with its item layout
 * resource and passes along any callback, presenter, activity or list the caller supplies,
 * returning a fresh adapter on every call. onSchoolItem routes a tapped school item to its audio,
 * video or web screen, copying the whole list into the target screen's shared list before opening
 * it. The nested interfaces at the end are callbacks that callers implement and hand to the
 * matching factories.
 */
package com.zendeza.velrono.lx.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.zendeza.velrono.lx.OnItemListener
import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.school.SchoolVideoActivity
import com.zendeza.velrono.lx.activity.school.VoiceActivity
import com.zendeza.velrono.lx.activity.web.WebActivity
import com.zendeza.velrono.lx.bean.BaseBean
import com.zendeza.velrono.lx.bean.DistrictBean
import com.zendeza.velrono.lx.bean.FansListBean
import com.zendeza.velrono.lx.bean.GoodsListBean
import com.zendeza.velrono.lx.bean.HomeCateBean
import com.zendeza.velrono.lx.bean.SchoolHomeBean
import com.zendeza.velrono.lx.bean.ShopDetBean
import com.zendeza.velrono.lx.bean.TaoOrderBean
import com.zendeza.velrono.lx.bean.TaskBean
import com.zendeza.velrono.lx.bean.TaskCBean
import com.zendeza.velrono.lx.bean.YueBean
import com.zendeza.velrono.lx.dialog.SelfKeFuDialog
import com.zendeza.velrono.lx.http.CPresenter
import com.zendeza.velrono.lx.newbean.WithdrawBean
import com.zendeza.velrono.lx.utli.MainToken
import com.zendeza.velrono.store.bean.StoreOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.callemex.ccyui.adapter.BaseQuick2Adapter
import com.callemex.ccyui.adapter.CommonBaseAdapter
import com.callemex.ccyui.bean.PoiBean
import com.callemex.ccyui.utli.DateUtils
import com.squareup.picasso.Picasso

/**
 * Declares no fields, so nothing here keeps state between calls; the only shared state touched is
 * the list on the screens that onSchoolItem opens.
 */
object Adapter2 {



    /**
     * Pads or cuts a decimal string by counting characters after the first dot, with no numeric
     * parsing. Examples: "5" gives "5.00", "5.5" gives "5.50", "5.56" is unchanged, and "5.567"
     * gives "5.56".
     */
    fun moneyFormat(str: String): String {
        var result = str
        var indexOfPoint = result.indexOf(".")
        if (indexOfPoint != -1) {
            // The distance from the dot to the end is one more than the number of decimals, so 2
            // here means a single decimal, which gets one trailing zero.
            if (result.length - indexOfPoint <= 2) {
                result += "0"
            } else if (result.length - indexOfPoint > 3) {
                // Keeps the dot plus two digits and drops the rest without rounding, so "1.999"
                // becomes "1.99".
                result = result.substring(0, indexOfPoint + 3)
            }
        } else {
            result += ".00"
        }
        return result
    }


    /**
     * Hands the item listener and activity to ReTypeAdapter with the item_retype layout.
     */
    fun geReType(
        activity: Activity,
        listener: OnItemListener<String>
    ): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return ReTypeAdapter(listener, activity, R.layout.item_retype)
    }



    // Milliseconds to [HH:]MM:SS
    fun formatTime(ms: Int): String {
        // Integer division drops leftover milliseconds. For example, 3,725,000 ms gives 3,725 s,
        // which is second 5, minute 2 and hour 1, and formats as "01:02:05".
        val totalSeconds = ms / 1000
        val second = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minute = totalMinutes % 60
        val hour = totalMinutes / 60
        var strHour = ""
        var strMinute = ""
        var strSecond = ""
        // The hour part is left out entirely when it is zero, so 65,000 ms gives "01:05". Hours
        // above 9 are printed in full with no upper limit.
        if (hour > 9) {
            strHour = "$hour:"
        } else if (hour > 0) {
            strHour = "0$hour:"
        }
        // Minutes and seconds are always two digits: values under 10 get a leading zero, and zero
        // becomes "00".
        if (minute > 9) {
            strMinute = "$strHour$minute:"
        } else {
            if (minute > 0) {
                strMinute = "${strHour}0$minute:"
            } else {
                strMinute = "${strHour}00:"
            }
        }
        if (second > 9) {
            strSecond = strMinute + second
        } else {
            if (second > 0) {
                strSecond = strMinute + "0" + second
            } else {
                strSecond = strMinute + "00"
            }
        }
        return strSecond
    }

    /**
     * The same list goes to BankListAdapter twice, as its second and fourth constructor arguments.
     */
    fun getBankList(
        activity: Activity,
        list:List<HomeCateBean.ResultBean>
    ): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return BankListAdapter(activity, list, R.layout.item_bank,list)
    }

    /**
     * The share, contribute and liveness adapters all use the item_share layout and differ only in
     * their adapter class.
     */
    fun getShareList(): BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {
        return ShareListAdapter(R.layout.item_share)
    }

    fun getContributeList(): BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {
        return ContributeListAdapter(R.layout.item_share)
    }

    fun getLivenessList(): BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {
        return LivenessListAdapter(R.layout.item_share)
    }



    /**
     * Turns an epoch time in seconds into a relative label and reports only the largest unit.
     * Whole days come first, then hours, then minutes, and anything under a minute gives the "just
     * now" text.
     */
    fun baskDate(time: String): String {
        // time must be a decimal number of seconds; otherwise toLong throws NumberFormatException.
        var second = (System.currentTimeMillis() / 1000 - time.toLong())
        var day = (second / (24 * 3600)).toInt()
        // hour holds the seconds left over after whole days. minute takes its remainder within the
        // hour before hour is divided down. For example, 5,000 s leaves minute at 1,400 s, which
        // becomes 23, and hour at 1, so the result is "1小时前".
        var hour = (second % (24 * 3600)).toInt()
        var minute = hour % 3600
        hour /= 3600
        minute /= 60
        return if (day != 0) {
            day.toString() + "天前"
        } else {
            if (hour > 0) {
                hour.toString() + "小时前"
            } else {
                if (minute > 0) {
                    minute.toString() + "分钟前"
                } else {
                    "刚刚"
                }
            }
        }
    }

    /**
     * Formats the time string with DateUtils.timedate2 and compares the result with the current
     * epoch second formatted the same way. A match returns the "today" label; anything else
     * returns the formatted text.
     */
    fun loveTime(str: String): String {
        val aTime = DateUtils.timedate2(str)
        return if (aTime == DateUtils.timedate2((System.currentTimeMillis() / 1000).toString())) {
            "今日"
        } else {
            aTime
        }
    }

    /**
     * Formats milliseconds as MM:SS with no hour field. For example, 125,700 ms gives minute 2 and
     * remainder 5,700 ms, so the result is "02:05"; 3,720,000 ms gives "62:00".
     */
    fun formatMusicTime(duration: Long): String {
        val minute = duration / 60000
        val seconds = duration % 60000
        // The division by 1000 is done on integers before rounding, so partial seconds are
        // dropped.
        var second = Math.round((seconds.toInt() / 1000).toFloat()).toLong()
        var str = if (minute < 10) {
            "0$minute:"
        } else {
            "$minute:"
        }
        str = if (second < 10) {
            "${str}0$second"
        } else {
            "$str$second"
        }
        return str
    }

    //店铺订单
    fun getStoreOrder(): BaseQuickAdapter<StoreOrderBean.ResultBean.DataBean, BaseViewHolder> {
        // Builds the store-order adapter on the item_store_order layout.
        return StoreOrderAdapter(R.layout.item_store_order)
    }

    //返佣订单adapter
    fun getFanOrder(activity: Activity): BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder> {
        // Builds the commission-order adapter. It shares the item_order layout with the
        // match-order adapter below, and each receives the activity.
        return FanOrderAdapter(activity, R.layout.item_order)
    }

    //匹配订单adapter
    fun getMatchOrder(activity: Activity): BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder> {
        return MatchOrderAdapter(activity, R.layout.item_order)
    }

    //任务大厅列表适配器
    fun getTaskC(
        activity: Activity,
        cPresenter: CPresenter
    ): BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder> {
        // TaskCAdapter receives the CPresenter and activity along with the item_task_c layout.
        return TaskCAdapter(activity, cPresenter, R.layout.item_task_c)
    }

    /**
     * The three TaskC variants share the item_task_c1 layout and differ only in adapter class.
     */
    fun getTaskC1(): BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder> {
        return TaskC1Adapter(R.layout.item_task_c1)
    }
    fun getTaskC2(): BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder> {
        return TaskC2Adapter(R.layout.item_task_c1)
    }
    fun getTaskC3(): BaseQuickAdapter<TaskCBean.ResultBean, BaseViewHolder> {
        return TaskC3Adapter(R.layout.item_task_c1)
    }

    fun getTask(activity: Activity): BaseQuickAdapter<TaskBean.ResultBean.TaskGroupListBean, BaseViewHolder> {
        return TaskAdapter(activity,R.layout.item_task)
    }

    fun getTask2(activity: Activity,list:List<TaskBean.ResultBean.TaskGroupListBean.TaskListBean>): BaseQuickAdapter<TaskBean.ResultBean.TaskGroupListBean.TaskListBean, BaseViewHolder> {
        // As with getBankList, the task list goes to TaskItemAdapter as both its second and fourth
        // arguments.
        return TaskItemAdapter(activity,list,R.layout.item_task1,list)
    }

    //首页热门服务
    fun getHotData(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        // Both hot-service adapters use the item_hm_hot layout.
        return HotDataAdapter(R.layout.item_hm_hot)
    }

    fun getHotData2(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return HotData2Adapter(R.layout.item_hm_hot)
    }

    fun getLQ(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return LqAdapter(R.layout.item_lq)
    }

    fun getYueMake(listener: OnItemListener<YueBean.ResultBean.DataBean>): BaseQuickAdapter<YueBean.ResultBean.DataBean, BaseViewHolder> {
        return YueMakeAdapter(listener, R.layout.item_yue_make)
    }


    /**
     * name and the PoionClick listener go to PoiSearchAdapter, whose item taps are reported
     * through PoionClick.onItem.
     */
    fun getPoiSearch(name: String,listener:PoionClick): BaseQuickAdapter<PoiBean.BBean, BaseViewHolder> {
        return PoiSearchAdapter(name,listener,R.layout.item_poi)
    }

    fun getRecyLove(activity: Activity, listener: DelDateListener):BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {
        // The DelDateListener is handed to RecyclerLove's adapter, RecyLoveAdapter, so it can
        // report a delete with both the bean and its position.
        return RecyLoveAdapter(activity, R.layout.item_love, listener)
    }

    //提现记录适配器
    fun getCalls(activity: Context, listener: CallsListener): CommonBaseAdapter<WithdrawBean.ResultBean> {
        // Returns a CommonBaseAdapter rather than a BaseQuickAdapter, and passes the context twice
        // along with the CallsListener.
        return CallsAdapter(listener, activity,activity, R.layout.item_calls)
    }

    /**
     * The district factories serve two nesting levels of DistrictBean and share the cate_item2
     * layout.
     */
    fun getDistricts2(listener: OnItemListener<DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>): BaseQuickAdapter<DistrictBean.DistrictsBeanXX.DistrictsBeanX.DistrictsBean, BaseViewHolder> {
        return Districts2Adapter(listener,R.layout.cate_item2)
    }

    fun getDistricts(listener: OnItemListener<DistrictBean.DistrictsBeanXX.DistrictsBeanX>): BaseQuickAdapter<DistrictBean.DistrictsBeanXX.DistrictsBeanX, BaseViewHolder> {
        return DistrictsAdapter(listener,R.layout.cate_item2)
    }

    /**
     * Earnings and withdrawal lists share the item_withdraw layout, but this one is a
     * BaseQuick2Adapter and the next a BaseQuickAdapter.
     */
    fun getEarList(): BaseQuick2Adapter<WithdrawBean.ResultBean> {
        return EarListAdapter(R.layout.item_withdraw)
    }
    fun getKitList(): BaseQuickAdapter<WithdrawBean.ResultBean, BaseViewHolder> {
        return KitListAdapter(R.layout.item_withdraw)
    }

    fun getRechargeList(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return RechargeListAdapter(R.layout.item_recharge)
    }

    fun getYueList(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return YueListAdapter(R.layout.item_yue_kit)
    }
    fun initMatchingLog(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return MatchingLogAdapter(R.layout.item_matching_log)
    }

    fun getYueli(): BaseQuickAdapter<BaseBean.ResultBean.Rate, BaseViewHolder> {
        return YueliAdapter(R.layout.item_li)
    }

    fun getFansList2(
        activity: Activity,
        cPresenter: CPresenter
    ): BaseQuick2Adapter<FansListBean.ResultBean> {
        // The fan-list factories pass the CPresenter and activity to their adapters. getFansList3
        // also passes sortType as the first argument.
        return FansList2Adapter(cPresenter, activity, R.layout.item_fans)
    }

    fun getTeam3(): BaseQuick2Adapter<FansListBean.ResultBean> {
        return Team3Adapter(R.layout.item_team3)
    }

    fun getFansList3(activity: Activity,cPresenter: CPresenter,sortType:String): BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {
        return FansList3Adapter(sortType,cPresenter,activity,R.layout.item_fans)
    }

    fun getFansList(
        activity: Activity,
        cPresenter: CPresenter
    ): BaseQuickAdapter<FansListBean.ResultBean, BaseViewHolder> {
        return FansListAdapter(cPresenter, activity, R.layout.item_fans)
    }

    fun dialogWX(context: Activity, name: String, img: String?) {
        // Builds a new SelfKeFuDialog on each call and shows it at once, so it must run on the UI
        // thread of a live activity.
        SelfKeFuDialog(context, name, img).show()
    }

    fun getNearbyLove(): BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean, BaseViewHolder> {
        return NearbyLoveAdapter(R.layout.item_homelist)
    }

    //搜索记录
    fun getHis(lis: TextOnClick): BaseQuickAdapter<String, BaseViewHolder> {
        return HisAdapter(lis, R.layout.item_his)
    }
    fun getHomeStoreData(): BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {
        return HomeStoreDataAdapter(R.layout.item_home_store_goods)
    }

    //店铺分类
    fun getShopGv(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return ShopGvAdapter(R.layout.shop_menu_type)
    }
    //首页标签分类
    fun getShopGv2(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return ShopGv2Adapter(R.layout.shop_menu_type)
    }

    fun getCate(option: Int): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        // option is passed straight to the adapter; getCateItem does the same with the
        // item_grid_cate layout.
        return CateAdapter(option, R.layout.item_cate)
    }

    fun getNearbyHot(): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return NearbyHotAdapter(R.layout.item_nearby_hot)
    }

    fun getNearbyCate1(activity:Activity): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return NearbyCate1Adapter(R.layout.item_catee_nearby)
    }

    fun getCateItem(option: Int): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder> {
        return CateItemAdapter(option, R.layout.item_grid_cate)
    }

    fun getSchoolList(archives: List<SchoolHomeBean.ResultBean.ArchivesBean>?)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        // archives must be non-null, because the cast to MutableList fails on null. The same list
        // object is also passed again as the last argument, which holds for each school-list
        // factory below.
        return SchoolListAdapter(archives as MutableList, R.layout.item_school_list_recy,archives)
    }
    fun getSchoolList2(archives:List<SchoolHomeBean.ResultBean.ArchivesBean>?)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        return SchoolList2Adapter(archives as MutableList, R.layout.item_school_list_recy3,archives)
    }

    fun getSongList(archives:List<SchoolHomeBean.ResultBean.ArchivesBean>?,listener:OnItemClickListenre)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        return SongListAdapter(listener,archives as MutableList, R.layout.item_song,archives)
    }

    fun getSchoolList3(archives: List<SchoolHomeBean.ResultBean.ArchivesBean>?)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        return SchoolList3Adapter(archives as MutableList, R.layout.item_school_list_recy,archives)
    }

    fun getSchoolYin(archives: List<SchoolHomeBean.ResultBean.ArchivesBean>?)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        return SchoolYinAdapter(archives as MutableList, R.layout.item_school_sound_recy,archives)
    }

    fun getSchoolVideo(archives: List<SchoolHomeBean.ResultBean.ArchivesBean>?)
            : BaseQuickAdapter<SchoolHomeBean.ResultBean.ArchivesBean, BaseViewHolder> {
        return SchoolVideoAdapter(archives as MutableList, R.layout.item_school_video_recy,archives)
    }

    // Opens the audio, video or article screen depending on the item type
    fun onSchoolItem(
        context: Context,
        list: List<SchoolHomeBean.ResultBean.ArchivesBean>,
        position: Int
    ) {
        // Only the three literal type values are handled; any other type, or a null type, does
        // nothing. position must be a valid index, or list[position] throws.
        when (list[position].type) {
            "yinpin" -> {
                // The target screens read a shared list, so it is cleared before the copy. Without
                // the clear, items from an earlier open would remain and position would point at
                // the wrong entry.
                VoiceActivity.list.clear()
                VoiceActivity.list.addAll(list)
                VoiceActivity.openMain(context, position)
            }

            "shipin" -> {
                SchoolVideoActivity.list.clear()
                SchoolVideoActivity.list.addAll(list)
                SchoolVideoActivity.openMain(context, position)
            }
            "tuwen" -> {
                // biaoti and h5 must be non-null, or !! throws. The current MainToken.token is
                // appended after "&token=" by plain string concatenation.
                WebActivity.openMain(context, list[position].biaoti!!, list[position].h5!! + "&token="+ MainToken.token )
            }


        }
    }


    fun getCateL(option:Int,listener:CateClickeListener): BaseQuickAdapter<HomeCateBean.ResultBean, BaseViewHolder>{
        // option is not forwarded; only the listener and the item_cate_l layout reach
        // CateLAdapter.
        return CateLAdapter(listener,R.layout.item_cate_l)
    }

    fun setImagePAuto(image:ImageView,url:String){
       // Picasso loads the URL asynchronously into an ImagePAutoTarget that wraps the given
       // ImageView, rather than into the view directly.
       Picasso.get().load(url).into(ImagePAutoTarget(image))
    }



    /**
     * Callback handed to CateLAdapter through getCateL and invoked with an integer option.
     */
    interface  CateClickeListener{
        fun onClicke(option: Int)
    }

    /**
     * Callback that receives the tapped PoiBean.BBean from PoiSearchAdapter.
     */
    interface PoionClick {
        fun onItem(item: PoiBean.BBean)
    }


    /**
     * Receives the bean to remove together with its adapter position, so the caller can update
     * both its data and the list.
     */
    interface DelDateListener {
        fun delLove(bean: GoodsListBean.ResultBean, position: Int)
    }

    /**
     * Receives the tapped withdrawal record from CallsAdapter.
     */
    interface CallsListener {
        fun onItemClick(result: WithdrawBean.ResultBean)
    }

    /**
     * Reports the tapped position to SongListAdapter's caller; it carries no item, so the caller
     * indexes its own list.
     */
    interface OnItemClickListenre {
        fun onClickListener(position: Int)
    }


    /**
     * Receives the tapped history string from HisAdapter.
     */
    interface TextOnClick {
        fun text(str: String)
    }


}
