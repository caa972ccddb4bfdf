/*
 * Reads and writes strings and booleans in one private preferences file. Each getInstance call
 * builds a new wrapper over that same file, so all of them see the same values.
 */
package com.callemex.ccyui.utli

import android.content.Context
import android.content.SharedPreferences

/** The app's SharedPreferences. */
class SpUtils private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences("velrono", Context.MODE_PRIVATE)

    fun getString(key: String, def: String): String? = sp.getString(key, def)

    /**
     * apply writes to disk in the background, but later reads see the new value at once.
     */
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    companion object {
        fun getInstance(context: Context) = SpUtils(context)
    }
}
