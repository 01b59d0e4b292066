/*
 * Converts an invitation between its response entity and its UI model in both directions; every
 * field except the location is copied unchanged.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.ui.library.model.conversations.InvitationLocationModel
import com.selvivo.hero.ui.library.model.conversations.InvitationModel

class InvitationMapper : ReversibleMapper<Invitation, InvitationModel>() {

    /**
     * The location is rebuilt as a new InvitationLocationModel from its lat and lon rather than
     * passed through, because the two sides use different location types.
     */
    override fun map(value: Invitation) = InvitationModel(
        id = value.id,
        placeName = value.placeName,
        invitationStartDate = value.invitationStartDate,
        invitationEndDate = value.invitationEndDate,
        address = value.address,
        location = InvitationLocationModel(value.location.lat, value.location.lon)
    )

    /**
     * The reverse builds an InvitationLocation the same way, from the model's lat and lon.
     */
    override fun reverseMap(value: InvitationModel) = Invitation(
        id = value.id,
        placeName = value.placeName,
        invitationStartDate = value.invitationStartDate,
        invitationEndDate = value.invitationEndDate,
        address = value.address,
        location = InvitationLocation(value.location.lat, value.location.lon)
    )
}
