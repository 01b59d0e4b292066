/*
 * Converts a remote associate event into the domain AssociateEvent, choosing the event's Type
 * variant from its type string. map copies the id, expiration time and read flag itself, maps the
 * nested conversation through ConversationMapper, and hands each type-specific payload to a
 * private helper. Each helper asks the API model to parse its payload with the shared Gson
 * instance, then copies the parsed fields into the matching Type. The conversation-associate-ended
 * type carries no payload and maps straight to ConversationEnded.
 */
package com.selvivo.hero.remote.mapper.associate

import com.google.gson.Gson
import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.MissedChatSubType
import com.selvivo.hero.remote.mapper.conversations.ConversationMapper
import com.selvivo.hero.remote.model.associate.ApiAssociateEvent

class AssociateEventMapper(
    private val gson: Gson,
    private val conversationMapper: ConversationMapper
) : Mapper<ApiAssociateEvent, AssociateEvent>() {

    /**
     * A type string that matches no branch falls to else -> null, and the !! after the when then
     * throws NullPointerException, so map never returns an event without a type. A missing read
     * flag becomes false.
     */
    override fun map(value: ApiAssociateEvent): AssociateEvent {
        return AssociateEvent(
            value.id,
            when (value.type) {
                "conversation-request" -> mapConversationRequest(value)
                "conversation-accepted" -> mapConversationAccepted(value)
                "conversation-declined" -> mapConversationDeclined(value)
                "conversation-already-accepted" -> mapConversationAlreadyAccepted(value)
                "conversation-associate-ended" -> AssociateEvent.Type.ConversationEnded
                "conversation-missed" -> mapConversationMissed(value)
                "conversation-join-request-completed" -> mapConversationJoinRequestCompleted(
                    value
                )
                "conversation-join-request-failed" -> mapConversationJoinRequestFailed(
                    value
                )
                "conversation-auto-ended" -> mapConversationAutoEnded(value)
                else -> null
            }!!,
            value.expirationTime,
            conversationMapper.map(value.conversation),
            value.read ?: false
        )
    }

    private fun mapConversationJoinRequestCompleted(
        value: ApiAssociateEvent
    ): AssociateEvent.Type.ConversationJoinRequestCompleted {
        val data = value.parseConversationJoinRequestCompleted(gson)

        return AssociateEvent.Type.ConversationJoinRequestCompleted(
            data.customerId
        )
    }

    private fun mapConversationJoinRequestFailed(
        value: ApiAssociateEvent
    ): AssociateEvent.Type.ConversationJoinRequestFailed {
        // Only the join-failed payload is parsed through this call; its error section is optional.
        val data = value.parseConversationJoinRequestFailed(gson)

        // A null error in the payload gives a ConversationJoinRequestFailed holding null, not a
        // FailedError with empty fields.
        return AssociateEvent.Type.ConversationJoinRequestFailed(
            data.error?.let {
                AssociateEvent.Type.FailedError(
                    code = it.code,
                    name = it.name
                )
            }
        )
    }

    private fun mapConversationDeclined(value: ApiAssociateEvent): AssociateEvent.Type.ConversationDeclined {
        val data = value.parseConversationDeclinedData(gson)

        // Both decline fields are passed through unchanged, in constructor order.
        return AssociateEvent.Type.ConversationDeclined(
            data.maxDecline,
            data.goUnavailable
        )
    }

    private fun mapConversationAccepted(value: ApiAssociateEvent): AssociateEvent.Type.ConversationAccepted {
        val data = value.parseConversationAcceptedData(gson)

        // A null customerName becomes an empty string, the same fallback the missed and request
        // mappings use, so the domain type always gets a non-null name.
        return AssociateEvent.Type.ConversationAccepted(data.customerName ?: "")
    }

    private fun mapConversationAlreadyAccepted(value: ApiAssociateEvent): AssociateEvent.Type.ConversationAlreadyAccepted {
        val data = value.parseConversationAlreadyAcceptedData(gson)
        return AssociateEvent.Type.ConversationAlreadyAccepted(
            data.associateName,
            data.associateUrl
        )
    }

    private fun mapConversationMissed(value: ApiAssociateEvent): AssociateEvent.Type.ConversationMissed {
        val data = value.parseConversationMissedData(gson)
        // The raw sub type string is converted by MissedChatSubType.forType, while the missed
        // counts pass through as parsed.
        return AssociateEvent.Type.ConversationMissed(
            data.missed,
            data.maxMissed,
            data.customerName ?: "",
            MissedChatSubType.forType(data.subType)
        )
    }

    private fun mapConversationRequest(value: ApiAssociateEvent): AssociateEvent.Type.ConversationRequest {
        val data = value.parseConversationRequestData(gson)

        // Arguments are positional, so their order must follow the ConversationRequest constructor
        // exactly.
        return AssociateEvent.Type.ConversationRequest(
            data.recurring,
            data.departmentName,
            data.customerName ?: "",
            data.new,
            data.missed,
            data.customerId,
            data.numberOfAssociatesInPool,
            data.associateAvatars.map {
                // Each API avatar becomes one domain avatar, keeping list order; an empty list
                // gives an empty list.
                AssociateEvent.Type.AssociateAvatar(it.image, it.default)
            }
        )
    }

    private fun mapConversationAutoEnded(value: ApiAssociateEvent): AssociateEvent.Type.ConversationAutoEnded {
        val data = value.parseConversationAutoEndedData(gson)

        // Only the customer's first name is carried from the auto-ended payload.
        return AssociateEvent.Type.ConversationAutoEnded(data.customerFirstName)
    }
}
