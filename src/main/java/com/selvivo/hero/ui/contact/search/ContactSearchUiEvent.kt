/*
 * One-shot events for the contact search screen; the two error events each carry a
 * ContactSearchAction to resend when the user retries.
 */
package com.selvivo.hero.ui.contact.search

sealed interface ContactSearchUiEvent {
    object Close : ContactSearchUiEvent

    data class ShowContactChat(
        val contactId: String,
        val conversationId: String,
        val waitingForOptIn: Boolean,
        val messageIndex: Long,
    ) : ContactSearchUiEvent

    data class ShowNetworkError(val retryAction: ContactSearchAction) : ContactSearchUiEvent

    data class ShowGenericError(val retryAction: ContactSearchAction) : ContactSearchUiEvent

    data class ShowOptOutBottomSheet(val contactName: String) : ContactSearchUiEvent

    data class ShowReassignedBottomSheet(val contactName: String) : ContactSearchUiEvent

    /**
     * The query is nullable, so the filter can be opened with or without a current search term.
     */
    data class ShowFilter(val query: String?) : ContactSearchUiEvent

    object ShowSort : ContactSearchUiEvent
}
