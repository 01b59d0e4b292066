/*
 * Remote message template record holding an id, title and preview text.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiMessageTemplate(
    val _id: String,
    val title: String,
    val preview: String,
)
