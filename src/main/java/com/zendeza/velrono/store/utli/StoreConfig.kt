package com.zendeza.velrono.store.utli

/** Store order states, as the server sends them in an order's status (1, paid and waiting to ship, shows its state_tip). */
object StoreConfig {
    const val daifukan = 0 // 待付款
    const val dianshouhuo = 2 // 待收货
    const val kaishouhou = 3 // 售后中
    const val dingdanwanc = 4 // 已完成
    const val yishouhuo = 5 // 已收货, 待评价
    const val shouhuoend = 6 // 售后完成
    const val yiquxiao = -1 // 已取消
}
