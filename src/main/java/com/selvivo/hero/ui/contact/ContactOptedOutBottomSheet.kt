package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Shows the opted-out notice, with the customer's name in the title.
 */
class ContactOptedOutBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(manager: FragmentManager, customerName: String) {
            val bottomSheet = ContactOptedOutBottomSheet().also {
                it.customerName = customerName
            }
            bottomSheet.show(manager, "ContactOptedOutBottomSheet")
        }
    }

    /**
     * Set only by show(); title() reads it, so create this sheet through show().
     */
    private lateinit var customerName: String

    override fun title(): String {
        return getString(R.string.blackbook_opted_out_title, customerName)
    }

    override fun message(): String {
        return getString(R.string.blackbook_opted_out_subtitle)
    }

    override fun positiveButtonText(): String {
        return getString(R.string.word_ok)
    }

    override fun imageRes(): Int {
        return R.drawable.ic_bottom_sheet_contact_error
    }

}
