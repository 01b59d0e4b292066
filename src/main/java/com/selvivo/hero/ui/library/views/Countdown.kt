package com.selvivo.hero.ui.library.views

import android.os.Handler
import android.os.Looper

/**
 * Counts down in whole seconds on the main thread: [onSecond] after each second with the seconds
 * left, [onComplete] once at zero. Pausing keeps the time left; cancelling drops it.
 */
internal class Countdown(
    private val onSecond: (secondsLeft: Long) -> Unit,
    private val onComplete: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var millisLeft = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            millisLeft = (millisLeft - SECOND).coerceAtLeast(0L)
            onSecond(secondsLeft())
            if (millisLeft == 0L) {
                running = false
                onComplete()
            } else {
                handler.postDelayed(this, SECOND)
            }
        }
    }

    fun secondsLeft(): Long = (millisLeft + SECOND - 1) / SECOND

    fun start(millis: Long) {
        handler.removeCallbacks(tick)
        millisLeft = millis
        running = true
        handler.postDelayed(tick, SECOND)
    }

    fun pause() {
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (running) {
            handler.removeCallbacks(tick)
            handler.postDelayed(tick, SECOND)
        }
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        running = false
        millisLeft = 0L
    }

    private companion object {
        const val SECOND = 1_000L
    }
}
