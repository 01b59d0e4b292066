/*
 * Defines the events for the personal details screen: closing, showing a date picker, and errors
 * that hold a PersonalDetailsAction as their retryAction.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import java.util.Date

sealed interface PersonalDetailsUiEvent {
    object Close : PersonalDetailsUiEvent
    data class ShowNetworkError(val retryAction: PersonalDetailsAction) : PersonalDetailsUiEvent
    data class ShowGenericError(val retryAction: PersonalDetailsAction) : PersonalDetailsUiEvent
    /**
     * The date is nullable, like the argument of OpenDatePicker.
     */
    data class ShowDatePicker(val date: Date?) : PersonalDetailsUiEvent
}
