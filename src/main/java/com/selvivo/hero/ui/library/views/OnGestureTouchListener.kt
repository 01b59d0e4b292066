/*
 * Touch listener that feeds every event to a GestureDetector to sort flings into four swipe
 * directions. It also reports DOWN, and UP together with the elapsed time since that DOWN.
 * Subclasses override the hooks, whose defaults return false. onTouch consumes the event when
 * either a down/up hook or the detector returns true.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class OnGestureTouchListener(context: Context) : View.OnTouchListener {

    /**
     * Minimum fling distance in pixels and speed in pixels per second; subclasses may override
     * them.
     */
    open val swipeDistance = 100
    open val swipeVelocity = 100

    /**
     * Wall-clock time of the last DOWN; UP subtracts it to give the press duration.
     */
    private var actionDownMilliSeconds = 0L

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The detector sees every event, including DOWN, because it needs the DOWN to measure a
        // later fling.
        val gestureResult = event?.let { gestureDetector.onTouchEvent(it) } ?: false
        var result = false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDownMilliSeconds = System.currentTimeMillis()
                result = onActionDown()
            }
            MotionEvent.ACTION_UP -> {
                val timeSinceActionDown = System.currentTimeMillis() - actionDownMilliSeconds
                result = onActionUp(timeSinceActionDown)
            }
        }
        return if (result) true else gestureResult
    }

    open fun onSwipeRight(): Boolean {
        return false
    }

    open fun onSwipeLeft(): Boolean {
        return false
    }

    open fun onSwipeUp(): Boolean {
        return false
    }

    open fun onSwipeDown(): Boolean {
        return false
    }

    open fun onActionDown() : Boolean {
        return false
    }

    open fun onActionUp(timeSinceActionDown: Long) : Boolean {
        return false
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {

            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x

                // The larger axis decides the direction, and then both thresholds must be
                // exceeded. Example: diffX -150, diffY 40 and velocityX -800 call onSwipeLeft. A
                // fling with diffX 60 falls through to false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeDistance && Math.abs(velocityX) > swipeVelocity) {
                        return if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (Math.abs(diffY) > swipeDistance && Math.abs(velocityY) > swipeVelocity) {
                    return if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return false
        }
    }

}
