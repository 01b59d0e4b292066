/*
 * Pairs a non-null prefix string with a non-null phone number string.
 */
package com.selvivo.hero.remote.model.auth

data class LoginPayload(
    val prefix: String,
    val phoneNumber: String,
)
