/*
 * Wraps a single required goUnavailable flag as an immutable value.
 */
package com.selvivo.hero.remote.model.associate

data class DeclineConversationPayload(
    val goUnavailable: Boolean
)
