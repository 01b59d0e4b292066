package com.selvivo.hero.remote.model.auth

/**
 * Body of the email check that starts sign-in.
 */
data class CheckEmailPayload(
    val email: String,
)
