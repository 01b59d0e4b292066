package com.selvivo.hero.remote.model.resetpassword

/**
 * Asks for a password reset code to be sent to the email.
 */
data class CreateResetCodePayload(
    val email: String,
)
