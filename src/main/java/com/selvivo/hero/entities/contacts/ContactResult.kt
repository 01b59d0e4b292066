package com.selvivo.hero.entities.contacts

import com.selvivo.hero.entities.common.Search

/**
 * One hit of a contact search: the contact, and where the query matched when the server says.
 */
data class ContactResult(
    val contact: Contact,
    val search: Search?
)
