package com.selvivo.hero.ui.associate

/**
 * The screen that opened a [DeclineBottomSheet]: told which decline the user chose, and when the
 * sheet went away.
 */
interface DeclineBottomSheetListener {
    fun declineOnlyClicked()
    fun declineAndGoUnavailableClicked()
    fun declineBottomSheetDismissed()
}
