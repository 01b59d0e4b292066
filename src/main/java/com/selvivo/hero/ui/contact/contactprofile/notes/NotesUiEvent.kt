/*
 * Defines the events the notes screen emits for closing, back presses, and network or generic
 * errors; each error carries a NoteAction as its retryAction.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

public sealed interface NotesUiEvent {
    public object Close : NotesUiEvent
    public object BackPressed : NotesUiEvent

    public data class ShowNetworkError(val retryAction: NoteAction) : NotesUiEvent
    public data class ShowGenericError(val retryAction: NoteAction) : NotesUiEvent
}
