/*
 * Asks the user to confirm a phone number in a modal sheet whose message is the confirm text
 * followed by the number on its own line. show builds the sheet, writes the number into its
 * arguments, sets the positive listener and shows it under a fixed tag. The overrides provide the
 * title and the edit and OK labels.
 */
package com.selvivo.hero.ui.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class ConfirmPhoneNumberBottomSheet : ModalBottomSheet() {

    /**
     * Looked up in the arguments each time, and throws when the key is missing, so build the sheet
     * only through show.
     */
    private val phoneNumber: String get() = requireArguments().getString(KEY_PHONE_NUMBER)!!

    override fun title(): String {
        return getString(R.string.confirm_phone_number)
    }

    override fun message() = getString(R.string.add_contact_confirm_message) + "\n" + phoneNumber

    override fun negativeButtonText(): String = getString(R.string.add_contact_confirm_edit)

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    companion object {
        private const val KEY_PHONE_NUMBER = "phone_number"

        /**
         * phoneNumber is kept in the arguments, so a sheet recreated by the system shows it again.
         */
        fun show(manager: FragmentManager, positiveListener: () -> Unit, phoneNumber: String) {
            ConfirmPhoneNumberBottomSheet().apply {
                // The number must be in the arguments before show, because message reads it when
                // the sheet is displayed.
                arguments = bundleOf(KEY_PHONE_NUMBER to phoneNumber)
                setPositiveListener(positiveListener)
                show(manager, "ConfirmPhoneNumberBottomSheet")
            }
        }
    }
}
