/*
 * Immutable message template record with an identifier, a title and short preview text.
 */
package com.selvivo.hero.entities.contacts

data class MessageTemplate(
    val id: String,
    val title: String,
    val preview: String,
)
