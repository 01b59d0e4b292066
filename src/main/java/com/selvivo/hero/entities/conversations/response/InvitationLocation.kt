package com.selvivo.hero.entities.conversations.response

/**
 * Where an invitation's place is.
 */
data class InvitationLocation(
    val lat: Double,
    val lon: Double
)
