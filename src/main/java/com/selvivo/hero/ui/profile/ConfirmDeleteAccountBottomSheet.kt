package com.selvivo.hero.ui.profile

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Asks the associate to confirm that they want their account deleted. Confirming tells the
 * listener, which goes on to the deletion request email; cancelling only closes the sheet.
 */
class ConfirmDeleteAccountBottomSheet : ModalBottomSheet() {

    override fun title(): String = getString(R.string.confirm_delete_account_title)

    override fun message(): String = getString(R.string.confirm_delete_account_message)

    override fun positiveButtonText(): String = getString(R.string.confirm_delete_account_confirm)

    override fun negativeButtonText(): String = getString(R.string.word_cancel)

    companion object {
        fun show(manager: FragmentManager, confirmListener: () -> Unit) {
            val sheet = ConfirmDeleteAccountBottomSheet()
            sheet.setPositiveListener(confirmListener)
            sheet.show(manager, "ConfirmDeleteAccountBottomSheet")
        }
    }
}
