/*
 * Builds a confirmation dialog from `ModalBottomSheet` through its text hooks. `show` stores the
 * contact name in the arguments and wires the callbacks onto the instance. The text hooks read the
 * name back from the arguments, so the title can be rebuilt whenever they are called.
 */
package com.selvivo.hero.ui.contact.hidden

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Asks before a swiped contact is hidden: hide confirms, keep (or swiping the sheet away) reverts.
 */
class HiddenContactBottomSheet : ModalBottomSheet() {

    companion object {
        private const val KEY_CONTACT_NAME = "contact_name"

        fun show(manager: FragmentManager, onConfirm: () -> Unit, onRevert: () -> Unit, contactName: String) {
            HiddenContactBottomSheet().also {
                it.arguments = bundleOf(KEY_CONTACT_NAME to contactName)
                it.setPositiveListener(onConfirm)
                it.setNegativeListener(onRevert)
                // The same `onRevert` is wired to both "keep" and dismissal.
                it.setDismissListener(onRevert)
            }.show(manager, "HiddenContactBottomSheet")
        }
    }

    /**
     * The `!!` relies on `show` always putting the name in the arguments.
     */
    private val contactName: String get() = requireArguments().getString(KEY_CONTACT_NAME)!!

    override fun title(): String = getString(R.string.hide_contact_title, contactName)

    override fun message(): String = getString(R.string.hide_contact_message)

    override fun positiveButtonText(): String = getString(R.string.hide_contact_confirm)

    override fun negativeButtonText(): String = getString(R.string.hide_contact_keep)
}
