/*
 * Pairs an id with message text, both non-null strings.
 */
package com.selvivo.hero.entities.conversations.response

data class SmartResponse(
    val id: String,
    val message: String
)
