/*
 * Three modes of the notes screen: listing notes, creating one, or editing a given Note.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import com.selvivo.hero.entities.contacts.Note

sealed interface ContactNotesState {

    data class ListState(val uiModel: NotesListUiModel) : ContactNotesState
    object CreateState : ContactNotesState
    data class EditState(val note: Note) : ContactNotesState
}
