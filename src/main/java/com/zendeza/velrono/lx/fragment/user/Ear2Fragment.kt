/*
 * Holds two file-private string constants whose values are the keys param1 and param2.
 */
package com.zendeza.velrono.lx.fragment.user

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
