package com.selvivo.hero.ui.contact.hidden

import com.selvivo.hero.entities.contacts.Contact

/**
 * One entry of the hidden contacts list: a date header or a contact row.
 */
class SectionOrRow private constructor(
    private val header: String?,
    private val row: Contact?,
) {
    val isRow: Boolean get() = row != null

    /** The header's title; read only on a header entry. */
    val sectionHeader: String get() = checkNotNull(header) { "Not a header entry" }

    /** The row's contact; read only on a row entry. */
    val contact: Contact get() = checkNotNull(row) { "Not a row entry" }

    companion object {
        fun newHeader(title: String) = SectionOrRow(title, null)

        fun newRow(contact: Contact) = SectionOrRow(null, contact)
    }
}
