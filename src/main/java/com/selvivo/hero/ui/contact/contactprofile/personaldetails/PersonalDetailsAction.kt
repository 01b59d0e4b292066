/*
 * Defines the actions sent to the personal details screen: load details by id, confirm the edited
 * names and birthday, open the date picker, select a birthday, or close.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import java.util.Date

public sealed interface PersonalDetailsAction {


    public data class FetchPersonalDetails(val id: String) : PersonalDetailsAction

    /**
     * Only firstName is required here; lastName and birthday may be null.
     */
    public data class ConfirmPersonalDetails(
        val firstName: String,
        val lastName: String?,
        val birthday: Date?
    ) : PersonalDetailsAction

    public data class OpenDatePicker(val date: Date?) : PersonalDetailsAction

    public data class BirthdaySelected(val date: Date) : PersonalDetailsAction
    public object Close : PersonalDetailsAction
}
