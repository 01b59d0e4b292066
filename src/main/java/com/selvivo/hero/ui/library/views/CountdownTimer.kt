/*
 * Wraps a Countdown: countDownFrom starts it and shows the seconds at once, each tick rewrites the
 * digits before calling secondUpdate, and countDownComplete runs at zero. The callbacks are read
 * from fields at tick time, so setting them after the start still applies to later ticks.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvivo.hero.databinding.CountdownTimerBinding

/**
 * The seconds left on a transfer request, counted down on screen; tapping it accepts.
 */
class CountdownTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CountdownTimerBinding.inflate(LayoutInflater.from(context), this, true)
    private var secondUpdate: (() -> Unit)? = null
    private var countDownComplete: (() -> Unit)? = null
    private val countdown = Countdown(
        { secondsLeft ->
            binding.seconds.text = secondsLeft.toString()
            secondUpdate?.invoke()
        },
        { countDownComplete?.invoke() },
    )

    fun setClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    fun setSecondUpdate(listener: () -> Unit) {
        secondUpdate = listener
    }

    fun setCountDownComplete(listener: () -> Unit) {
        countDownComplete = listener
    }

    fun countDownFrom(millis: Long) {
        countdown.start(millis)
        // Countdown's first tick comes a second later, so the start value is shown here; 2,500 ms
        // shows 3, since secondsLeft rounds up.
        binding.seconds.text = countdown.secondsLeft().toString()
    }

    fun pause() = countdown.pause()

    fun resume() = countdown.resume()

    fun cancel() = countdown.cancel()

    fun showDefault() = show(alpha = 1f, enabled = true)

    fun showClaiming() = show(alpha = 0.5f, enabled = false)

    fun showLoading() = show(alpha = 0.3f, enabled = false)

    /**
     * Only the alpha of the digits and label and the view's enabled flag change; a disabled view
     * stops firing the click listener, while the countdown keeps running.
     */
    private fun show(alpha: Float, enabled: Boolean) {
        binding.seconds.alpha = alpha
        binding.secondsLabel.alpha = alpha
        isEnabled = enabled
    }
}
