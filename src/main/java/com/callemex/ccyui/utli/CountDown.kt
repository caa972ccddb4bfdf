/*
 * Wraps CountDownTimer so callers work in seconds. start returns the object, so it can be built
 * and started in one expression.
 */
package com.callemex.ccyui.utli

import android.os.CountDownTimer

/** Counts [total] seconds down in steps of [step] seconds, reporting the seconds left. */
class CountDown(total: Long, step: Long, private val callback: CountDownCallback) {
    private val timer = object : CountDownTimer(total * 1000, step * 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up: 4,200 ms left reports 5, and the first tick of a 60 s count reports 60
            // rather than 59.
            callback.ongoingCallback((millisUntilFinished + 999) / 1000)
        }

        override fun onFinish() {
            callback.onFinish()
        }
    }

    fun start(): CountDown {
        timer.start()
        return this
    }

    fun cancel() {
        timer.cancel()
    }

    interface CountDownCallback {
        fun onFinish()
        fun ongoingCallback(time: Long)
    }
}
