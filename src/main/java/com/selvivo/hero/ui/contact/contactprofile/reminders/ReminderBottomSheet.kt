/*
 * Shows a modal bottom sheet for one contact reminder. show() stores the contact name, reminder
 * text and date in the fragment arguments, attaches the callbacks and displays the sheet. The
 * overridden hooks then read those arguments back to build the title, the message, the button
 * labels and the image. Dismissing the sheet reuses the negative callback, so it is handled the
 * same way as a decline.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class ReminderBottomSheet : ModalBottomSheet() {

    /**
     * Kept in the arguments by show(), so a sheet recreated by the system still has them.
     */
    private val contactName: String get() = requireArguments().getString(KEY_CONTACT_NAME)!!
    /**
     * Each getter throws on a missing key because of the !!, so the sheet must be created through
     * show() or be given the same argument keys some other way.
     */
    private val reminderText: String get() = requireArguments().getString(KEY_REMINDER_TEXT)!!
    private val reminderDate: String get() = requireArguments().getString(KEY_REMINDER_DATE)!!

    override fun title(): String {
        return getString(R.string.reminders_notification_for_name, contactName)
    }

    override fun message(): String {
        // Example: the text "Call back" and the date "Mon 3" become "Call back", then a blank
        // line, then "Mon 3".
        return "$reminderText\n\n$reminderDate"
    }

    override fun positiveButtonText(): String {
        return getString(R.string.reminders_notification_button)
    }

    override fun negativeButtonText(): String {
        return getString(R.string.word_dismiss)
    }

    override fun imageRes(): Int {
        return R.drawable.ic_bottom_sheet_reminder
    }

    companion object {
        private const val KEY_CONTACT_NAME = "contact_name"
        private const val KEY_REMINDER_TEXT = "reminder_text"
        private const val KEY_REMINDER_DATE = "reminder_date"

        fun show(
            manager: FragmentManager,
            contactName: String,
            reminderText: String,
            reminderDate: String,
            positiveListener: () -> Unit,
            negativeListener: () -> Unit
        ) {
            val sheet = ReminderBottomSheet().apply {
                arguments = bundleOf(
                    KEY_CONTACT_NAME to contactName,
                    KEY_REMINDER_TEXT to reminderText,
                    KEY_REMINDER_DATE to reminderDate
                )
                this.setPositiveListener(positiveListener)
                this.setNegativeListener(negativeListener)
                // Closing the sheet without pressing a button runs the same callback as the
                // negative button.
                this.setDismissListener(negativeListener)
            }
            sheet.show(manager, "ReminderBottomSheet")
        }
    }
}
