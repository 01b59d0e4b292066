/*
 * Immutable value holding a contact's name, phone prefix and number, note and channel.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiContactPhoneUpload(
    val firstName: String,
    val lastName: String?,
    val prefix: String,
    val phoneNumber: String,
    val note: String?,
    val deliveryChannelType: String,
)
