package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Asks the user to confirm an email address. The negative button goes back to editing.
 */
class ConfirmEmailBottomSheet : ModalBottomSheet() {

    private lateinit var email: String

    override fun title(): String {
        return getString(R.string.confirm_email_title)
    }

    override fun message() = getString(R.string.confirm_email_body) + "\n" + email

    override fun negativeButtonText(): String = getString(R.string.add_contact_confirm_edit)

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    companion object {
        /**
         * email is only set here. A sheet created another way, or recreated by the system, has no
         * email, and message() would throw.
         */
        fun show(manager: FragmentManager, positiveListener: () -> Unit, email: String) {
            ConfirmEmailBottomSheet().apply {
                this.email = email
                setPositiveListener(positiveListener)
                show(manager, "ConfirmEmailBottomSheet")
            }
        }
    }
}
