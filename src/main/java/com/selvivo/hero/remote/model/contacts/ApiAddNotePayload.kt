package com.selvivo.hero.remote.model.contacts

/**
 * Body for creating or editing a contact note; the note text is the only field.
 */
data class ApiAddNotePayload(val content: String)
