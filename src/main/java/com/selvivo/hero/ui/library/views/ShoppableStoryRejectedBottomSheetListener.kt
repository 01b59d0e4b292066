package com.selvivo.hero.ui.library.views

/**
 * Told which button closed the rejected-story sheet; swiping the sheet away reports
 * [bottomSheetDismissed].
 */
interface ShoppableStoryRejectedBottomSheetListener : ShoppableStoryBottomSheetListener {
    fun rejectedOkClicked()

    fun rejectedRemoveClicked()
}
