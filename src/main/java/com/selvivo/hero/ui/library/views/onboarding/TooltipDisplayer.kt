package com.selvivo.hero.ui.library.views.onboarding

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.TooltipAboveBinding
import com.selvivo.hero.databinding.TooltipBelowBinding
import com.selvivo.hero.databinding.TooltipViewBinding
import com.selvivo.hero.ui.onboarding.tooltips.TooltipType

/**
 * Shows a [TooltipType] as a card pointing at a control, above or below it as the type says.
 *
 * Closing it any way (its cross, a tap outside, back, or a tap on the card when it has no action
 * button) calls [display]'s dismissTooltipListener once. A type with an action button calls
 * onCompleted instead when the button (or the card) is tapped, if one is given.
 */
object TooltipDisplayer {

    /**
     * @param height a panel's height the tooltip must clear when it sits above [anchorView], e.g.
     * a composer it would otherwise cover.
     * @param userAvatarUrl a picture shown on the card (the user's avatar); none when null.
     * @param isShoppableStoriesToolTip the dark look of the full-screen story editor.
     */
    fun display(
        activity: Activity,
        tooltipType: TooltipType,
        anchorView: View,
        dismissTooltipListener: () -> Unit,
        onCompleted: (() -> Unit)? = null,
        height: Int = 0,
        userAvatarUrl: String? = null,
        isShoppableStoriesToolTip: Boolean = false,
    ): PopupWindow {
        val inflater = LayoutInflater.from(activity)
        val content: ViewBinding
        val card: TooltipViewBinding
        if (tooltipType.above) {
            content = TooltipAboveBinding.inflate(inflater).also { card = it.tooltip; it.highlightedIcon.visibility = View.GONE }
        } else {
            content = TooltipBelowBinding.inflate(inflater).also { card = it.tooltip; it.highlightedIcon.visibility = View.GONE }
        }

        val popup = PopupWindow(content.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        var completed = false
        popup.setOnDismissListener { if (!completed) dismissTooltipListener() }
        val complete = View.OnClickListener {
            if (onCompleted != null && tooltipType.buttonRes != null) {
                completed = true
                onCompleted()
            }
            popup.dismiss()
        }

        with(card) {
            tooltipTitle.setText(tooltipType.titleRes)
            tooltipSubtitle.setText(tooltipType.subtitleRes)
            val buttonRes = tooltipType.buttonRes
            tooltipButton.visibility = if (buttonRes == null) View.GONE else View.VISIBLE
            buttonRes?.let { tooltipButton.setText(it) }
            tooltipButton.setOnClickListener(complete)
            tooltip.setOnClickListener(complete)
            cancel.setOnClickListener { popup.dismiss() }
            tooltipImage.visibility = if (userAvatarUrl == null) View.GONE else View.VISIBLE
            userAvatarUrl?.let { Glide.with(activity).load(it).circleCrop().into(tooltipImage) }
            if (isShoppableStoriesToolTip) {
                tooltip.setCardBackgroundColor(Color.BLACK)
                tooltipTitle.setTextColor(Color.WHITE)
                tooltipSubtitle.setTextColor(Color.WHITE)
            }
        }

        content.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOffset = if (tooltipType.above) -(anchorView.height + content.root.measuredHeight + height) else 0
        popup.showAsDropDown(anchorView, 0, yOffset)
        return popup
    }
}
