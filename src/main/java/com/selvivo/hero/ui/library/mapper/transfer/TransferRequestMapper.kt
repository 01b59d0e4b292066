/*
 * Converts a transfer request between its UI model and its entity, with map running from model to
 * entity. It copies the ids, note, outcome, creation and expiration values, open flag and creator.
 */
package com.selvivo.hero.ui.library.mapper.transfer

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.ui.library.model.transfer.TransferRequestModel

class TransferRequestMapper : ReversibleMapper<TransferRequestModel, TransferRequest>() {

    /**
     * The requested user ids pass through as the same list here, while reverseMap wraps them in a
     * new ArrayList.
     */
    override fun map(value: TransferRequestModel) = TransferRequest(
        id = value.id,
        conversationId = value.conversationId,
        requestedUserIds = value.requestedUserIds,
        acceptedUserId = value.acceptedUserId,
        note = value.note,
        outcome = value.outcome,
        creation = value.creation,
        expiration = value.expiration,
        open = value.open,
        creator = value.creator
    )

    /**
     * Copying into a new ArrayList gives the model its own list, so changing it leaves the
     * entity's list untouched.
     */
    override fun reverseMap(value: TransferRequest) = TransferRequestModel(
        id = value.id,
        conversationId = value.conversationId,
        requestedUserIds = ArrayList(value.requestedUserIds),
        acceptedUserId = value.acceptedUserId,
        note = value.note,
        outcome = value.outcome,
        expiration = value.expiration,
        creation = value.creation,
        open = value.open,
        creator = value.creator
    )
}
