package com.selvivo.hero.ui.onboarding.tooltips

import androidx.annotation.StringRes
import com.selvivo.hero.R

/**
 * The one-time tips the app points at a control with, each with its texts, an optional action
 * button and whether it sits above its control (else below).
 */
enum class TooltipType(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val buttonRes: Int? = null,
    val above: Boolean = false,
) {
    ScanBarcodeTooltip(R.string.tooltip_scan_barcode_title, R.string.pro_tips_barcode),
    SetReminderTooltip(
        R.string.tooltip_set_reminder_title, R.string.tooltip_set_reminder_subtitle,
        buttonRes = R.string.tooltip_set_reminder_button, above = true
    ),
    ShoppableStoryTimerTooltip(R.string.tooltip_story_timer_title, R.string.tooltip_story_timer_subtitle),
    ShoppableStoryAcademyTooltip(R.string.tooltip_story_academy_title, R.string.tooltip_story_academy_subtitle),
    ShoppableStorySafeAreaTooltip(R.string.tooltip_story_safe_area_title, R.string.tooltip_story_safe_area_subtitle),
    ShoppableStoryCountdownTooltip(
        R.string.tooltip_story_countdown_title, R.string.tooltip_story_countdown_subtitle, above = true
    ),
    ShoppableStoryAssignStoryTooltip(R.string.tooltip_story_assign_title, R.string.tooltip_story_assign_subtitle),
}
