/*
 * Request paths of the store's server endpoints, all under /addons/mdsapi/store. The trailing
 * comments name what each one serves: categories, shop details, goods, addresses, ordering,
 * paying, the order list, details, cancelling and reviews.
 */
package com.zendeza.velrono.store.http

object StoreAPI {
    val CATEGORY = "/addons/mdsapi/store/category"//店铺商品分类
    val SHOP_DETAIL = "/addons/mdsapi/store/shop_detail"//店铺详情
    val HOMEGOODS = "/addons/mdsapi/store/goods"//店铺商品列表
    val GETADDRESS = "/addons/mdsapi/store/address"//收货地址列表
    val EDITADDRESS = "/addons/mdsapi/store/address_edit"//添加、修改收货地址
    val DELADDRESS = "/addons/mdsapi/store/address_del"//删除收货地址
    val SET_DEFAULT = "/addons/mdsapi/store/address_default"//设为默认地址
    val SHOP_ORDER = "/addons/mdsapi/store/order_create"//下单
    val SHOP_PAY = "/addons/mdsapi/store/pay"//订单支付
    val ORDER_LIST = "/addons/mdsapi/store/order_list"//订单列表
    val ORDER_INFO = "/addons/mdsapi/store/order_info"//订单详情
    /**
     * The shop-side counterpart of ORDER_INFO.
     */
    val GRADE_ORDER_INFO = "/addons/mdsapi/store/grade_order_info"//店铺订单详情
    val ORDER_CANCEL = "/addons/mdsapi/store/order_cancel"//取消订单
    val ORDER_COMMENT = "/addons/mdsapi/store/order_comment"//订单评价
}
