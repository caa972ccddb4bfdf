package com.zendeza.velrono.lx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** One page into a paged list: page 1 replaces the rows; an empty or missing page ends the paging. */
fun <T> BaseQuickAdapter<T, BaseViewHolder>.addPage(page: Int, list: List<T>?) {
    if (page == 1) setNull()
    if (list != null) addAll(list)
    if (list != null && list.size > 0) loadMoreComplete() else loadMoreEnd()
}
