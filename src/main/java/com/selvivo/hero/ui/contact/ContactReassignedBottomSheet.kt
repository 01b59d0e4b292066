package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Shows the reassigned notice, with the customer's name in the message rather than the title.
 */
class ContactReassignedBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(manager: FragmentManager, customerName: String) {
            val bottomSheet = ContactReassignedBottomSheet().also {
                it.customerName = customerName
            }
            bottomSheet.show(manager, "ContactReassignedBottomSheet")
        }
    }

    /**
     * Set only by show(); message() reads it, so create this sheet through show().
     */
    private lateinit var customerName: String

    override fun title(): String {
        return getString(R.string.contact_reassigned_alert_title)
    }

    override fun message(): String {
        return getString(R.string.blackbook_reassigned_subtitle, customerName)
    }

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    override fun imageRes(): Int {
        return R.drawable.ic_bottom_sheet_reassigned
    }

}
