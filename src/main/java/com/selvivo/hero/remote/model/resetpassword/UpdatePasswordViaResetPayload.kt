/*
 * Carries an email, new password, its confirmation and nonce token for a reset.
 */
package com.selvivo.hero.remote.model.resetpassword

data class UpdatePasswordViaResetPayload(
    val email: String,
    val password: String,
    val passwordConfirm: String,
    val nonceToken: String,
)
