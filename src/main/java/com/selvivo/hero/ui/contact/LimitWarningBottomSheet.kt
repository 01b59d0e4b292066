package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Warns that few of today's outgoing contact messages are left: quotaRemaining of quotaLimit.
 */
class LimitWarningBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(manager: FragmentManager, quotaLimit: Int, quotaRemaining: Int) {
            val bottomSheet = LimitWarningBottomSheet().also {
                it.quotaLimit = quotaLimit
                it.quotaRemaining = quotaRemaining
            }
            bottomSheet.show(manager, "LimitWarningBottomSheet")
        }
    }

    private var quotaLimit = 0
    private var quotaRemaining = 0

    override fun title(): String = getString(R.string.contact_limit_warning_title, quotaRemaining)

    override fun message(): String = getString(R.string.contact_limit_warning_message, quotaLimit)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    override fun imageRes(): Int = R.drawable.ic_bottom_sheet_contact_error
}
