/*
 * Sealed set of screen events; only the delete confirmation carries data, the tag id.
 */
package com.selvivo.hero.ui.contact.tag.presentation

sealed interface ContactTagViewEvent {
    object ShowRetryDialog : ContactTagViewEvent

    object ShowGenericError : ContactTagViewEvent

    data class ShowDeleteTagConfirmation(val tagId: String) : ContactTagViewEvent
}
