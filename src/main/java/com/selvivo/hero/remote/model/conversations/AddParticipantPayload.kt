/*
 * Wraps a single userToAdd string in a data-class value.
 */
package com.selvivo.hero.remote.model.conversations

data class AddParticipantPayload(
    val userToAdd: String
)
