package com.selvivo.hero.remote.model.contacts

/**
 * Payload for inviting a contact by customerId.
 */
data class ApiInviteContactPayload(val customerId: String)
