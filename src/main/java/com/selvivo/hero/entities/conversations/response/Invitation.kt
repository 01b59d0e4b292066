/*
 * Carries a calendar invitation's place, address, optional start and end dates, and location.
 */
package com.selvivo.hero.entities.conversations.response

import java.util.Date

data class Invitation(
    val id: String? = null,
    val placeName: String?,
    val invitationStartDate: Date? = null,
    val invitationEndDate: Date? = null,
    val address: String?,
    val location: InvitationLocation
)
