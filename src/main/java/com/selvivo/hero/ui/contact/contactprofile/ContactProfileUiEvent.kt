/*
 * Declares the events a consumer receives: four navigation events whose fields mirror the click
 * actions, Close, and two error events each carrying a ContactProfileAction to retry.
 */
package com.selvivo.hero.ui.contact.contactprofile

sealed interface ContactProfileUiEvent {
    data class ShowNotes(val contactId: String) : ContactProfileUiEvent
    data class ShowTags(val contactId: String) : ContactProfileUiEvent
    data class ShowPersonalDetails(val contactId: String) : ContactProfileUiEvent
    data class ShowReminders(val contactId: String, val name: String) : ContactProfileUiEvent
    /**
     * The network and generic error events differ only by type, not by the data they hold.
     */
    data class ShowNetworkError(val retryAction: ContactProfileAction) : ContactProfileUiEvent
    data class ShowGenericError(val retryAction: ContactProfileAction) : ContactProfileUiEvent
    object Close : ContactProfileUiEvent
}
