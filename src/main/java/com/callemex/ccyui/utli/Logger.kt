/*
 * Routes all app logging through one switch, LOG_ENABLE. The i, v, d and w methods all forward to
 * e, so every message is written at error priority. e skips one tag, rejects a null message and
 * splits long text into pieces. formatJson pretty-prints JSON text for eJson.
 */
package com.callemex.ccyui.utli

import android.util.Log

object Logger {

    var LOG_ENABLE = false

    fun i(tag: String, msg: String) {
        if (LOG_ENABLE) e(tag, msg)
    }

    fun v(tag: String, msg: String) {
        if (LOG_ENABLE) e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (LOG_ENABLE) e(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (LOG_ENABLE) e(tag, msg)
    }

    fun e(tag: String?, msg: String?) {
        // String?.equals is null-safe, so a null tag reaches the later checks instead of failing
        // here.
        if (tag.equals("canScrollVertically")) {
            return
        }
        // This check comes before the LOG_ENABLE test, so a null message throws even when logging
        // is off.
        if(msg == null) {
            throw NullPointerException()
        }
        if (LOG_ENABLE && tag != null && tag.length != 0 && msg != null && msg.length != 0) {
            // Messages are cut into 3072-character pieces: a 7000-character message logs 3072,
            // then 3072, then the remaining 856.
            if (msg.length > 3 * 1024) {
                // Shadows the parameter so the remainder can be reassigned inside the loop.
                var msg: String = msg
                while (msg.length > 3 * 1024) {
                    val sub_msg = msg.substring(0, 3 * 1024)
                    msg = msg.substring(3 * 1024)
                    Log.e(tag, sub_msg)
                }
                Log.e(tag, msg)
            } else {
                Log.e(tag, msg)
            }
        }
    }

    fun eJson(tag: String, msg: String) {
        // Checking the flag here skips the formatting work when logging is off.
        if (LOG_ENABLE) Logger.e(tag, formatJson(msg))
    }

    fun formatJson(jsonStr: String?): String {
        if (null == jsonStr || "" == jsonStr) {
            return ""
        }
        val sb = StringBuilder()
        var last: Char = 0.toChar()
        var current: Char
        var indent = 0
        for (i in 0 until jsonStr.length) {
            current = jsonStr[i]
            // Characters are handled without regard to quotes: {"a":1,"b":[2]} becomes lines {,
            // tab "a":1, tab "b":[, two tabs 2, tab ], }. Braces or commas inside string values
            // also break lines.
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    indent++
                    addIndentBlank(sb, indent)
                }
                '}', ']' -> {
                    sb.append('\n')
                    indent--
                    addIndentBlank(sb, indent)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    // A comma preceded by a backslash stays on the same line.
                    if (last != '\\') {
                        sb.append('\n')
                        addIndentBlank(sb, indent)
                    }
                }
                else -> sb.append(current)
            }
            last = current
        }

        return sb.toString()
    }

    private fun addIndentBlank(sb: StringBuilder, indent: Int) {
        // A zero or negative indent appends nothing.
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }

}
