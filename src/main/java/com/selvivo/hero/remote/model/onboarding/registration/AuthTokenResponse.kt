package com.selvivo.hero.remote.model.onboarding.registration

/**
 * Session token returned by login and registration.
 */
data class AuthTokenResponse(val sessionToken: String)
