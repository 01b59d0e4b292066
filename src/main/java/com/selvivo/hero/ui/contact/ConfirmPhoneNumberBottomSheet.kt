package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Asks the user to confirm a phone number, shown under the message. The negative button goes back
 * to editing.
 */
class ConfirmPhoneNumberBottomSheet : ModalBottomSheet() {

    private lateinit var phoneNumber: String

    override fun title(): String {
        return getString(R.string.confirm_phone_number)
    }

    override fun message() = getString(R.string.add_contact_confirm_message) + "\n" + phoneNumber

    override fun negativeButtonText(): String = getString(R.string.add_contact_confirm_edit)

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    companion object {
        /**
         * phoneNumber is only set here. A sheet created another way, or recreated by the system,
         * has none, and message() would throw.
         */
        fun show(manager: FragmentManager, positiveListener: () -> Unit, phoneNumber: String) {
            ConfirmPhoneNumberBottomSheet().apply {
                this.phoneNumber = phoneNumber
                setPositiveListener(positiveListener)
                show(manager, "ConfirmPhoneNumberBottomSheet")
            }
        }
    }
}
