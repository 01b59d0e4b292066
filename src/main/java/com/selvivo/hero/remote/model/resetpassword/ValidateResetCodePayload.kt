/*
 * Pairs an email with a nonce token when validating a reset code.
 */
package com.selvivo.hero.remote.model.resetpassword

data class ValidateResetCodePayload(
    val email: String,
    val nonceToken: String,
)
