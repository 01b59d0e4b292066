/*
 * Fills a ModalBottomSheet through its hooks: title, message, OK button text and error image. The
 * daily quota passed to show is kept in the arguments and read again each time the message is
 * built, so it survives recreation.
 */
package com.selvivo.hero.ui.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Tells that today's dailyQuota of outgoing contact messages is used up.
 */
class LimitReachedBottomSheet : ModalBottomSheet() {

    companion object {
        private const val KEY_DAILY_QUOTA = "daily_quota"

        fun show(manager: FragmentManager, dailyQuota: Int) {
            val bottomSheet = LimitReachedBottomSheet().also {
                it.arguments = bundleOf(KEY_DAILY_QUOTA to dailyQuota)
            }
            bottomSheet.show(manager, "LimitReachedBottomSheet")
        }
    }

    /**
     * getInt gives 0 when the key is missing, and requireArguments throws when there are no
     * arguments at all.
     */
    private val dailyQuota get() = requireArguments().getInt(KEY_DAILY_QUOTA)

    override fun title(): String = getString(R.string.contact_limit_reached_title)

    override fun message(): String = getString(R.string.contact_limit_reached_message, dailyQuota)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    override fun imageRes(): Int = R.drawable.ic_bottom_sheet_contact_error
}
