package com.zendeza.velrono.lx.utli

/**
 * Hands one piece of data to whoever listens.
 */
interface BaseListener<T> {
    fun data(t: T)
}
