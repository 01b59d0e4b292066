/*
 * A ViewPager that reports touch gestures to one listener and lets the caller set the duration of
 * page scrolls. A touch listener records the down point and time. On up, it classifies the gesture
 * as a tap or a swipe, notes which half of the display it ended on and how long it lasted, and
 * returns false so paging still works. setupScroller replaces ViewPager's private scroller by
 * reflection with ClickableScroller, which reads scrollDuration each time a scroll starts.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class ClickableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * In milliseconds. ClickableScroller reads it at each scroll start, so setScrollDuration
     * affects later page changes.
     */
    private var scrollDuration = 500

    private var actionDownMilliSeconds = 0L
    /**
     * Pixel tolerance, on each axis, within which an up event counts as a tap.
     */
    private val minimumClickRange = -50..50

    private var listener: ClickableViewPagerListener? = null

    interface ClickableViewPagerListener {
        fun onActionDown()
        fun onActionUp(
            timeSinceActionDown: Long,
            leftSide: Boolean,
            clickAction: Boolean,
            leftSwipe: Boolean?
        )
    }

    init {
        setup()
    }

    fun setClickableViewPagerListener(clickableViewPagerListener: ClickableViewPagerListener) {
        listener = clickableViewPagerListener
    }

    fun setScrollDuration(duration: Int) {
        scrollDuration = duration
    }

    private fun setup() {
        // The down coordinates live in locals captured by the lambda, which carries them from the
        // down event to the up event.
        var x = 0
        var y = 0
        setupScroller()
        setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = motionEvent.x.toInt()
                    y = motionEvent.y.toInt()
                    actionDownMilliSeconds = System.currentTimeMillis()
                    listener?.onActionDown()
                }
                MotionEvent.ACTION_UP -> {
                    val dx = x - motionEvent.x.toInt()
                    val dy = y - motionEvent.y.toInt()
                    // Example: down at x=300 and up at x=330 gives dx=-30, a tap with leftSwipe
                    // null. Up at x=420 gives dx=-120, which is not a tap, and leftSwipe is true
                    // because the finger ended to the right.
                    val clickAction = dx in minimumClickRange && dy in minimumClickRange
                    val leftSwipe = if (!clickAction) dx < 0 else null
                    // The comparison uses half the display width, not half the view width.
                    val leftSide = motionEvent.x < context.resources.displayMetrics.widthPixels / 2
                    val timeSinceActionDown = System.currentTimeMillis() - actionDownMilliSeconds
                    listener?.onActionUp(timeSinceActionDown, leftSide, clickAction, leftSwipe)
                }
            }
            // Not consuming the event lets ViewPager keep handling swipes.
            false
        }
    }

    private fun setupScroller() {
        try {
            // If the field cannot be found or set, the exception is printed and ViewPager keeps
            // its own scroller and default timing.
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller[this] = ClickableScroller(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ClickableScroller(context: Context) : Scroller(
        context,
        DecelerateInterpolator(),
    ) {
        /**
         * Both overloads discard the requested duration and use scrollDuration instead.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }
}
