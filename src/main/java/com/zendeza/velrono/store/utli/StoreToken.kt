package com.zendeza.velrono.store.utli

import com.zendeza.velrono.lx.utli.MainToken

/** The store's session: the user's token, and the shop being shown. */
object StoreToken {
    var payment_password = ""
    private var shopId: String? = ""

    fun getToken(): String? = MainToken.token

    fun getShop_id(): String? = shopId
}
