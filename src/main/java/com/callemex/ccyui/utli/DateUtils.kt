/*
 * Turns Unix-second strings from the server into local date text in a few patterns.
 */
package com.callemex.ccyui.utli

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the server's Unix times (seconds, as text). */
class DateUtils {
    companion object {
        private fun format(seconds: String?, pattern: String): String {
            // Non-numeric text comes back unchanged and null comes back as empty text. Seconds are
            // multiplied by 1000 because Date takes milliseconds.
            val t = seconds?.toLongOrNull() ?: return seconds ?: ""
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(t * 1000))
        }

        fun time(seconds: String?) = format(seconds, "yyyy-MM-dd HH:mm:ss")

        fun timesTwo(seconds: String?) = format(seconds, "yyyy-MM-dd")

        fun timedate(seconds: String?) = format(seconds, "yyyy-MM-dd HH:mm")

        fun timedate2(seconds: String?) = format(seconds, "yyyy-MM-dd")
    }
}
