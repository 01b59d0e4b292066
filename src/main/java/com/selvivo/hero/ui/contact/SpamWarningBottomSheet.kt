/*
 * Fills a ModalBottomSheet through its hooks with a fixed title, message, OK button and error
 * image. show stores no arguments, because the text depends on nothing.
 */
package com.selvivo.hero.ui.contact

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Warns that contacts have reported the associate's messages as spam.
 */
class SpamWarningBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(manager: FragmentManager) {
            SpamWarningBottomSheet().show(manager, "SpamWarningBottomSheet")
        }
    }

    override fun title(): String = getString(R.string.contact_spam_warning_title)

    override fun message(): String = getString(R.string.contact_spam_warning_message)

    override fun positiveButtonText(): String = getString(R.string.word_ok)

    override fun imageRes(): Int = R.drawable.ic_bottom_sheet_contact_error
}
