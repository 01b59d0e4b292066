package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Tells that the contact being added is already someone's contact, so it can't be added again.
 */
class UnableToAddContactBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(manager: FragmentManager) {
            UnableToAddContactBottomSheet().show(manager, "UnableToAddContactBottomSheet")
        }
    }

    override fun title(): String = getString(R.string.unable_to_add_contact_title)

    override fun message(): String = getString(R.string.unable_to_add_contact_message)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    override fun imageRes(): Int = R.drawable.ic_bottom_sheet_contact_error
}
