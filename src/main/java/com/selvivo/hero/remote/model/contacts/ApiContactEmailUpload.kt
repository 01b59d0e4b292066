/*
 * Groups contact fields where email and deliveryChannelType are required and lastName and note are
 * nullable.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiContactEmailUpload(
    val firstName: String,
    val lastName: String?,
    val email: String,
    val note: String?,
    val deliveryChannelType: String,
)
