package com.selvivo.hero.ui.library.views.onboarding

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.selvivo.hero.databinding.OnboardingTooltipBelowViewBinding

/**
 * A short onboarding hint pointing at a control ([menu]), shown below it, or over it when
 * [isOverlapping]. [gravity] lines the hint up with the control's start or end. Tapping the hint
 * closes it and runs [action].
 */
class OnboardingTooltipDisplayer(
    private val context: Context,
    private val menu: View,
    private val gravity: Int,
    private val text: String,
    private val showStartAnimation: Boolean,
    private val isOverlapping: Boolean,
    private val action: () -> Unit,
) {

    private var popup: PopupWindow? = null

    fun display() {
        dismissPopup()
        val binding = OnboardingTooltipBelowViewBinding.inflate(LayoutInflater.from(context))
        binding.tooltip.text = text
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = false
        if (showStartAnimation) window.animationStyle = android.R.style.Animation_Dialog
        binding.root.setOnClickListener {
            dismissPopup()
            action()
        }
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOffset = if (isOverlapping) -menu.height else 0
        window.showAsDropDown(menu, 0, yOffset, gravity)
        popup = window
    }

    fun dismissPopup() {
        popup?.dismiss()
        popup = null
    }
}
