/*
 * Carries a new contact's names, optional message, delivery channel type and product SKUs; prefix,
 * phoneNumber and email default to null, so callers pass only those they have.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiShareNewContactPayload(
    val firstName: String,
    val lastName: String?,
    val message: String?,
    val prefix: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val deliveryChannelType: String,
    val productSkus: List<String>
)
