package com.callemex.ccy.retail.base

/** What a presenter hands back: the bound bean, or error() when the request failed. */
interface BaseView<T> {
    fun result(bean: T)
    fun error()
}
