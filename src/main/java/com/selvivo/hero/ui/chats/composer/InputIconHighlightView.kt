/*
 * Pulses an icon by scaling it between its normal size and 1.2 times that size, using one animator
 * kept in pulse. stopHighlight ends the pulse and restores the size, and detaching from the window
 * does the same.
 */
package com.selvivo.hero.ui.chats.composer

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A composer or header icon that can pulse to draw the eye to it (the practice chat's highlights).
 */
class InputIconHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Non-null exactly while pulsing; startHighlight checks it so that a second animator is never
     * stacked on the first.
     */
    private var pulse: ObjectAnimator? = null

    /**
     * Starts pulsing; a second call while pulsing changes nothing.
     */
    fun startHighlight() {
        if (pulse != null) return
        pulse = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, HIGHLIGHT_SCALE),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, HIGHLIGHT_SCALE)
        ).apply {
            // With reverse repeat, each 600 ms pass either grows or shrinks the icon, so one full
            // pulse takes 1.2 s.
            duration = PULSE_MILLIS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopHighlight() {
        pulse?.cancel()
        pulse = null
        // Cancel leaves the scale wherever the animation stopped, so it is reset to 1 by hand.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator so that it does not keep running for a view that has left the
        // window.
        stopHighlight()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val HIGHLIGHT_SCALE = 1.2f
        const val PULSE_MILLIS = 600L
    }
}
