/*
 * Fills a ModalBottomSheet through its hooks with two numbers kept in the arguments by show. For
 * example, show(manager, 10, 2) puts 2 into the title and 10 into the message.
 */
package com.selvivo.hero.ui.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Warns that few of today's outgoing contact messages are left: quotaRemaining of quotaLimit.
 */
class LimitWarningBottomSheet : ModalBottomSheet() {

    companion object {
        private const val KEY_QUOTA_LIMIT = "quota_limit"
        private const val KEY_QUOTA_REMAINING = "quota_remaining"

        /**
         * Both numbers go into the bundle, so a recreated sheet shows the same text.
         */
        fun show(manager: FragmentManager, quotaLimit: Int, quotaRemaining: Int) {
            val bottomSheet = LimitWarningBottomSheet().also {
                it.arguments = bundleOf(KEY_QUOTA_LIMIT to quotaLimit, KEY_QUOTA_REMAINING to quotaRemaining)
            }
            bottomSheet.show(manager, "LimitWarningBottomSheet")
        }
    }

    /**
     * Read on each use. A missing key gives 0.
     */
    private val quotaLimit get() = requireArguments().getInt(KEY_QUOTA_LIMIT)
    private val quotaRemaining get() = requireArguments().getInt(KEY_QUOTA_REMAINING)

    override fun title(): String = getString(R.string.contact_limit_warning_title, quotaRemaining)

    override fun message(): String = getString(R.string.contact_limit_warning_message, quotaLimit)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    override fun imageRes(): Int = R.drawable.ic_bottom_sheet_contact_error
}
