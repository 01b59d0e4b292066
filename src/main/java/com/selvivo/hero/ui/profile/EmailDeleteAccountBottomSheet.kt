/*
 * Shows a bottom sheet whose message is built from string resources as HTML, with the support
 * recipient underlined and the caller's auto-filled text appended below. show() is the way in: it
 * stores that text in the arguments and registers the positive-button callback before displaying
 * the sheet, and message() later reads the text back through autoFilledText.
 */
package com.selvivo.hero.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class EmailDeleteAccountBottomSheet : ModalBottomSheet() {
    /**
     * Kept in the arguments by show(), so a sheet recreated by the system still has it.
     */
    private val autoFilledText: String get() = requireArguments().getString(KEY_AUTO_FILLED_TEXT)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextSelectable()
        setTextHtmlFormatted()
    }

    private fun formatMessage(): String {
        val recipient = getString(R.string.contact_support_feedback_recipient)
        val body = getString(R.string.no_email_account_delete_body)

        // Newlines become <br> and each occurrence of the recipient is wrapped in <u>, so a body
        // "Write to X\nThanks" gives "Write to <u>X</u><br>Thanks", followed by two breaks and the
        // auto-filled text.
        return body.replace("\n", "<br>").replace(recipient, "<u>$recipient</u>") +
                " <br><br>$autoFilledText"
    }

    override fun title(): String = getString(R.string.no_email_account_delete_title)

    override fun message(): String = formatMessage()

    override fun positiveButtonText(): String = getString(R.string.copy_and_close)

    override fun negativeButtonText(): String = getString(R.string.word_cancel)

    companion object {
        private const val KEY_AUTO_FILLED_TEXT = "auto_filled_text"

        // Only path in this code that fills the arguments; a sheet created without it has no
        // KEY_AUTO_FILLED_TEXT, and the !! in autoFilledText throws when message() runs.
        fun show(
            manager: FragmentManager,
            autoFilledText: String,
            positiveListener: () -> Unit
        ) {
            val sheet = EmailDeleteAccountBottomSheet()
            // Set before show() so it is in place when message() builds the text.
            sheet.arguments = bundleOf(KEY_AUTO_FILLED_TEXT to autoFilledText)
            sheet.setPositiveListener(positiveListener)
            sheet.show(manager, "EmailDeleteAccountBottomSheet")
        }
    }
}
