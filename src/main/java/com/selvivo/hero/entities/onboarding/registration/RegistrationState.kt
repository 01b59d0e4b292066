/*
 * Holds the values gathered during registration; every field defaults to null, so an empty state
 * needs no arguments.
 */
package com.selvivo.hero.entities.onboarding.registration

data class RegistrationState(
    val inviteCode: String? = null,
    val email: String? = null,
    val password: String? = null,
    val confirmPassword: String? = null,
    val profileSteps: List<ProfileStep>? = null,
    val ssoUrl: String? = null
)
