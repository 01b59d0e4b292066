package com.selvivo.hero.ui.library.extensions

import android.view.View

/**
 * Fades the view in from transparent; it is visible from the start of the fade.
 */
fun View.fadeIn(duration: Long, startDelay: Long = 0L) = fadeInToAlpha(duration, startDelay, 1f)

fun View.fadeInToAlpha(duration: Long, startDelay: Long = 0L, alpha: Float) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        this.alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(alpha).setStartDelay(startDelay).setDuration(duration).start()
}

/**
 * Fades the view out; at the end it is GONE when [gone], otherwise INVISIBLE.
 */
fun View.fadeOut(duration: Long, startDelay: Long = 0L, gone: Boolean = false) {
    animate().cancel()
    animate().alpha(0f).setStartDelay(startDelay).setDuration(duration)
        .withEndAction { visibility = if (gone) View.GONE else View.INVISIBLE }
        .start()
}

/** A loading placeholder appears slowly, so quick loads don't flash it. */
fun View.fadeInSkeleton(duration: Long = 300L, startDelay: Long = 0L) = fadeIn(duration, startDelay)

/** The loading placeholder goes once the content is there. */
fun View.fadeOutSkeleton(duration: Long = 300L, startDelay: Long = 0L) = fadeOut(duration, startDelay, true)

/** Shows the view sliding up from [distance] pixels below its place. */
fun View.slideInFromBottom(distance: Int, duration: Long = 300L) {
    translationY = distance.toFloat()
    visibility = View.VISIBLE
    animate().translationY(0f).setDuration(duration).start()
}
