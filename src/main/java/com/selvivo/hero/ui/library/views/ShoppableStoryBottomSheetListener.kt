package com.selvivo.hero.ui.library.views

/**
 * Told when a story's status sheet closes, by its button or by swiping it away.
 */
interface ShoppableStoryBottomSheetListener {
    fun bottomSheetDismissed()
}
