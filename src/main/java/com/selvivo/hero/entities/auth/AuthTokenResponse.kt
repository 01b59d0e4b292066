package com.selvivo.hero.entities.auth

/**
 * What login and registration answer with: the session token later requests are signed with.
 */
data class AuthTokenResponse(
    val sessionToken: String
)
