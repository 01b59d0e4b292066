package com.selvivo.hero.ui.library.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.animation.doOnEnd

/**
 * One thin bar per item of a story, side by side: items before the current one are full, later
 * ones empty, and the current one fills over its duration while it plays. The bars only show
 * progress; moving between items is up to the caller.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        /** Used for an item whose length is not known. */
        const val DEFAULT_DURATION_MILLISECONDS = 5000L
        private const val MAX = 1000
        private const val SPACING_DP = 4
    }

    private val bars = mutableListOf<ProgressBar>()
    private var durations: List<Long?> = emptyList()
    private var current = 0
    private var animator: ValueAnimator? = null

    /** Where the current bar stood when a lifecycle pause dropped its animation. */
    private var pausedFraction: Float? = null

    init {
        orientation = HORIZONTAL
    }

    // region - Setup

    /**
     * Builds [count] bars with [currentIndex] as the current one, not yet running.
     */
    fun setStoriesCount(currentIndex: Int, count: Int) {
        cancelAnimation()
        removeAllViews()
        bars.clear()
        val spacing = (SPACING_DP * resources.displayMetrics.density).toInt()
        repeat(count) { index ->
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX }
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = spacing
            })
            bars.add(bar)
        }
        setCurrent(currentIndex)
    }

    /**
     * The items' lengths in milliseconds, in item order; a null length plays for
     * [DEFAULT_DURATION_MILLISECONDS].
     */
    fun setStoriesDurations(durations: List<Long?>) {
        this.durations = durations
    }

    private fun setCurrent(index: Int) {
        current = index.coerceIn(0, (bars.size - 1).coerceAtLeast(0))
        bars.forEachIndexed { i, bar -> bar.progress = if (i < current) MAX else 0 }
    }

    private fun durationOf(index: Int) = durations.getOrNull(index) ?: DEFAULT_DURATION_MILLISECONDS

    // endregion

    // region - Playback

    /**
     * Fills the current bar from empty over its item's duration.
     */
    fun startProgress() {
        animateCurrent(0f)
    }

    private fun animateCurrent(fromFraction: Float) {
        cancelAnimation()
        val bar = bars.getOrNull(current) ?: return
        animator = ValueAnimator.ofFloat(fromFraction, 1f).apply {
            duration = ((1f - fromFraction) * durationOf(current)).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = ((it.animatedValue as Float) * MAX).toInt() }
            doOnEnd { if (animator === it) animator = null }
            start()
        }
    }

    /** Fills the current bar and makes the next one current. */
    fun next() {
        cancelAnimation()
        bars.getOrNull(current)?.progress = MAX
        if (current < bars.size - 1) setCurrent(current + 1)
    }

    /** Empties the current bar and makes the one before it current, empty too. */
    fun previous() {
        cancelAnimation()
        setCurrent(current - 1)
    }

    /**
     * Holds the current bar where it is. A user's pause keeps the animation to resume it at once;
     * a lifecycle pause drops it and remembers the position, so nothing runs while the screen is
     * away.
     */
    fun pause(lifecyclePause: Boolean) {
        val running = animator ?: return
        if (lifecyclePause) {
            val fraction = running.animatedValue as Float
            cancelAnimation()
            pausedFraction = fraction
        } else {
            running.pause()
        }
    }

    /** Goes on filling the current bar from where it was paused. */
    fun resume() {
        val fraction = pausedFraction
        if (fraction != null) {
            pausedFraction = null
            animateCurrent(fraction)
        } else {
            animator?.resume()
        }
    }

    /** Empties the current bar and stops it. */
    fun resetProgress() {
        cancelAnimation()
        bars.getOrNull(current)?.progress = 0
    }

    /** Stops the animation for good; the bars keep what they show. */
    fun destroy() {
        cancelAnimation()
    }

    private fun cancelAnimation() {
        pausedFraction = null
        animator?.let {
            animator = null
            it.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    // endregion
}
