package com.selvivo.hero.ui.library.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selvivo.hero.databinding.BackgroundBlurBinding
import com.selvivo.hero.ui.library.extensions.setup

/**
 * A full-screen blur laid over a screen while another screen or dialog is shown on top of it.
 * Hidden until [show].
 */
class BackgroundBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BackgroundBlurBinding.inflate(LayoutInflater.from(context), this, true)
    private val animationTime = 200L

    init {
        visibility = GONE
        alpha = 0f
    }

    /**
     * Blurs the content of [activity] behind this view and fades the blur in.
     */
    fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        binding.blurView.setup(content)
        animate().cancel()
        visibility = VISIBLE
        animate().alpha(1f).setDuration(animationTime).start()
    }

    /**
     * Fades the blur out; it is gone once the fade ends.
     */
    fun hide() {
        if (visibility != VISIBLE) return
        animate().cancel()
        animate().alpha(0f).setDuration(animationTime).withEndAction { visibility = GONE }.start()
    }
}
