package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.fragment.app.FragmentManager

import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class ReminderBottomSheet : ModalBottomSheet() {

    /**
     * Set only through show(); reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactName: String
    private lateinit var reminderText: String
    private lateinit var reminderDate: String

    override fun title(): String {
        return getString(R.string.reminders_notification_for_name, contactName)
    }

    override fun message(): String {
        // A blank line separates the reminder text from its date.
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
        fun show(
            manager: FragmentManager,
            contactName: String,
            reminderText: String,
            reminderDate: String,
            positiveListener: () -> Unit,
            negativeListener: () -> Unit
        ) {
            val sheet = ReminderBottomSheet().apply {
                this.contactName = contactName
                this.reminderText = reminderText
                this.reminderDate = reminderDate
                this.setPositiveListener(positiveListener)
                this.setNegativeListener(negativeListener)
                // Dismissing the sheet runs the same callback as the negative button, so callers
                // see both as a decline.
                this.setDismissListener(negativeListener)
            }
            sheet.show(manager, "ReminderBottomSheet")
        }
    }
}
