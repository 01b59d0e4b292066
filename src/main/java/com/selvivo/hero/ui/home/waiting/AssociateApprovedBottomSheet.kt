package com.selvivo.hero.ui.home.waiting

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Tells an associate who waited for approval that they are verified. [show]'s onDismiss runs
 * however the sheet closes.
 */
class AssociateApprovedBottomSheet : ModalBottomSheet() {

    override fun title(): String = getString(R.string.associate_approved_title)

    override fun message(): String = getString(R.string.associate_approved_message)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    companion object {
        private const val TAG = "AssociateApprovedBottomSheet"

        fun show(fragmentManager: FragmentManager, onDismiss: () -> Unit) {
            AssociateApprovedBottomSheet().apply {
                setPositiveListener(onDismiss)
                setDismissListener(onDismiss)
            }.show(fragmentManager, TAG)
        }
    }
}
