package com.selvivo.hero.ui.library.views

/**
 * Told when the user chooses to throw away the changes offered by [KeepDiscardChangesBottomSheet].
 */
interface KeepDiscardChangesListener {
    fun discardChangesClicked()
}
