/*
 * Wraps a single emoji string, with no check on its content.
 */
package com.selvivo.hero.remote.model.conversations

data class ApiReactionPayload(
    val emoji: String
)
