package com.selvivo.hero.remote.model.auth

/**
 * Credentials sent to log in with email and password.
 */
data class EmailLoginPayload(
    val email: String,
    val password: String,
)
