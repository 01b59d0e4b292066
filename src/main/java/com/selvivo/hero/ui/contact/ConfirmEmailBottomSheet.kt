/*
 * Asks the user to confirm an email address in a modal sheet. The message is the confirmation text
 * with the address on the next line. show creates the sheet, stores the address in its arguments,
 * registers the positive listener and shows it under a fixed tag. The overrides supply the title
 * and the edit and OK button labels.
 */
package com.selvivo.hero.ui.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class ConfirmEmailBottomSheet : ModalBottomSheet() {

    /**
     * Read from the arguments on each access, and throws if the key is absent, so create the sheet
     * through show.
     */
    private val email: String get() = requireArguments().getString(KEY_EMAIL)!!

    override fun title(): String {
        return getString(R.string.confirm_email_title)
    }

    /**
     * For example, the address appears on the line after the body text.
     */
    override fun message() = getString(R.string.confirm_email_body) + "\n" + email

    override fun negativeButtonText(): String = getString(R.string.add_contact_confirm_edit)

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    companion object {
        private const val KEY_EMAIL = "email"

        /**
         * email is kept in the arguments, so a sheet recreated by the system shows it again.
         */
        fun show(manager: FragmentManager, positiveListener: () -> Unit, email: String) {
            ConfirmEmailBottomSheet().apply {
                arguments = bundleOf(KEY_EMAIL to email)
                setPositiveListener(positiveListener)
                show(manager, "ConfirmEmailBottomSheet")
            }
        }
    }
}
