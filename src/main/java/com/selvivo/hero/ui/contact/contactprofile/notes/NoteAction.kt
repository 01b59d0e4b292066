/*
 * Events the notes screen sends, covering list loading, navigation, scroll position and creating,
 * editing and deleting notes.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import com.selvivo.hero.entities.contacts.Note

sealed interface NoteAction {
    object None : NoteAction
    object FetchNotes : NoteAction
    object BackPressed : NoteAction
    object CreateNoteClicked : NoteAction

    data class EditNoteClicked(val note: Note) : NoteAction
    data class ListScrollIndexUpdated(val index: Int) : NoteAction
    data class ListScrollOffsetUpdated(val offset: Int) : NoteAction

    /**
     * Editing and deleting identify the note by id, while creating passes only the text.
     */
    data class ConfirmEditNote(val noteId: String, val noteText: String) : NoteAction
    data class DeleteNote(val noteId: String) : NoteAction

    data class ConfirmCreateNote(val noteText: String) : NoteAction
    object Close : NoteAction
}
