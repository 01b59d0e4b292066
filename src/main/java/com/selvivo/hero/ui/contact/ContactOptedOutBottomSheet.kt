/*
 * Modal bottom sheet with an opted-out title naming the customer, a fixed subtitle, an OK button
 * and an error image. The companion's show() creates the sheet, puts the name in its arguments and
 * shows it under a fixed tag. The overrides supply each piece of text and the image.
 */
package com.selvivo.hero.ui.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class ContactOptedOutBottomSheet : ModalBottomSheet() {

    companion object {
        private const val KEY_CUSTOMER_NAME = "customer_name"

        fun show(manager: FragmentManager, customerName: String) {
            val bottomSheet = ContactOptedOutBottomSheet().also {
                it.arguments = bundleOf(KEY_CUSTOMER_NAME to customerName)
            }
            // The tag lets the fragment manager find this sheet again by name.
            bottomSheet.show(manager, "ContactOptedOutBottomSheet")
        }
    }

    /**
     * Kept in the arguments by show(), so a sheet recreated by the system still has it.
     */
    private val customerName: String get() = requireArguments().getString(KEY_CUSTOMER_NAME)!!

    override fun title(): String {
        // The customer name fills the title's format argument, while the subtitle takes none.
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
