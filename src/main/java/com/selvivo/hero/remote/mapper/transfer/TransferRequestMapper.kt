/*
 * Converts a transfer request received from the API into the domain TransferRequest. Most fields
 * are copied directly; the conversation, accepted and requested fields are renamed to id fields,
 * and the outcome text becomes an enum value.
 */
package com.selvivo.hero.remote.mapper.transfer

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.remote.model.transfer.ApiTransferRequest

class TransferRequestMapper : Mapper<ApiTransferRequest, TransferRequest>() {

    override fun map(value: ApiTransferRequest): TransferRequest = TransferRequest(
            id = value.id,
            note = value.note,
            creator = value.creator,
            expiration = value.expiration,
            creation = value.creation,
            open = value.open,
            conversationId = value.conversation,
            acceptedUserId = value.accepted,
            requestedUserIds = value.requested,
            outcome = when (value.outcome) {
                "accepted" -> TransferRequest.Outcome.Accepted
                "expired" -> TransferRequest.Outcome.Expired
                "cancelled" -> TransferRequest.Outcome.Cancelled
                "declined" -> TransferRequest.Outcome.Declined

                else -> TransferRequest.Outcome.Pending
            }
    )
}
