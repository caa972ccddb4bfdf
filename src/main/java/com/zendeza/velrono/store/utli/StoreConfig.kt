package com.zendeza.velrono.store.utli

/** Store order states, as the server sends them in an order's status. */
object StoreConfig {
    const val daifukan = 0 // 待付款
    const val dianshouhuo = 1 // 待收货
    const val yishouhuo = 2 // 已收货, 待评价
    const val dingdanwanc = 3 // 已完成
    const val kaishouhou = 4 // 售后中
    const val shouhuoend = 5 // 售后完成
    const val yiquxiao = 6 // 已取消
}
