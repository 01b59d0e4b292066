/*
 * Carries email, password, password confirmation and a code, all as non-null strings.
 */
package com.selvivo.hero.remote.model.onboarding.registration

data class RegistrationPayload(
    val email: String,
    val password: String,
    val passwordConfirmation: String,
    val code: String
)
