/*
 * Models the notes list as empty, loading, or showing notes along with the list's scroll position.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import com.selvivo.hero.entities.contacts.Note

sealed interface NotesListUiModel {

    object EmptyNotes : NotesListUiModel
    object Fetching : NotesListUiModel

    /**
     * The scroll position defaults to the top, with index 0 and offset 0.
     */
    data class ShowNotes(
        val notes: List<Note>,
        val firstVisibleItemIndex: Int = 0,
        val firstVisibleItemOffset: Int = 0
    ) : NotesListUiModel
}
