package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvivo.hero.databinding.CountdownButtonBinding

/**
 * The accept button of an incoming request: it counts the request's time down and shows a spinner
 * while the request is being claimed or loaded.
 */
class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CountdownButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var secondUpdate: (() -> Unit)? = null
    private var countDownComplete: (() -> Unit)? = null
    private val countdown = Countdown({ secondUpdate?.invoke() }, { countDownComplete?.invoke() })

    fun setClickListener(listener: () -> Unit) {
        binding.button.setOnClickListener { listener() }
    }

    fun setSecondUpdate(listener: () -> Unit) {
        secondUpdate = listener
    }

    fun setCountDownComplete(listener: () -> Unit) {
        countDownComplete = listener
    }

    fun countDownFrom(millis: Long) = countdown.start(millis)

    fun pause() = countdown.pause()

    fun resume() = countdown.resume()

    fun cancel() = countdown.cancel()

    fun showDefault() = show(textVisible = true, spinner = false)

    /** The request is being claimed: the label stays, dimmed, beside the spinner. */
    fun showClaiming() = show(textVisible = true, spinner = true)

    fun showLoading() = show(textVisible = false, spinner = true)

    private fun show(textVisible: Boolean, spinner: Boolean) {
        binding.button.visibility = if (textVisible) VISIBLE else INVISIBLE
        binding.button.alpha = if (spinner) 0.5f else 1f
        binding.button.isEnabled = !spinner
        binding.loadingSpinner.visibility = if (spinner) VISIBLE else GONE
    }
}
