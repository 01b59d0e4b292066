/*
 * Converts associate events between the domain entity and its UI model in both directions. The
 * nested conversation is delegated to the injected ConversationMapper, and each event type is
 * rebuilt case by case in mapType and reverseMapType. Nested avatars and failure errors are
 * rebuilt as the matching class on the other side. The missed-chat sub type goes out as its type
 * value and comes back through MissedChatSubType.forType.
 */
package com.selvivo.hero.ui.library.mapper.associate

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.AssociateEvent.Type
import com.selvivo.hero.entities.conversations.MissedChatSubType
import com.selvivo.hero.ui.library.mapper.conversations.ConversationMapper
import com.selvivo.hero.ui.library.model.associate.AssociateEventModel

/**
 * Each event type has its own parcelable model; a missed chat's sub type travels as its wire
 * string.
 */
class AssociateEventMapper(private val conversationMapper: ConversationMapper) :
    ReversibleMapper<AssociateEvent, AssociateEventModel>() {

    /**
     * Id, expiry and read flag are copied as they are. The type and the conversation need their
     * own mapping, and the conversation goes through ConversationMapper.
     */
    override fun map(value: AssociateEvent) = AssociateEventModel(
        id = value.id,
        type = mapType(value.type),
        expirationTime = value.expirationTime,
        conversation = conversationMapper.map(value.conversation),
        read = value.read
    )

    /**
     * Mirrors map. A model produced by map comes back with the same id, expiry, read flag and
     * type, as far as ConversationMapper and MissedChatSubType.forType round-trip their parts.
     */
    override fun reverseMap(value: AssociateEventModel) = AssociateEvent(
        id = value.id,
        type = reverseMapType(value.type),
        expirationTime = value.expirationTime,
        conversation = conversationMapper.reverseMap(value.conversation),
        read = value.read
    )

    // region - Types

    private fun mapType(type: Type): AssociateEventModel.TypeModel = when (type) {
        is Type.ConversationRequest -> AssociateEventModel.ConversationRequest(
            recurring = type.recurring,
            departmentName = type.departmentName,
            customerName = type.customerName,
            customerId = type.customerId,
            new = type.new,
            missed = type.missed,
            teamMembers = type.teamMembers,
            associateAvatars = type.associateAvatars.map { AssociateEventModel.AssociateAvatar(it.image, it.default) }
        )
        // ConversationEnded is matched by equality rather than with is. It carries no fields, so
        // the model side is a single value as well.
        Type.ConversationEnded -> AssociateEventModel.ConversationEnded
        is Type.ConversationMissed -> AssociateEventModel.ConversationMissed(
            missed = type.missed,
            maxMissed = type.maxMissed,
            customerName = type.customerName,
            subType = type.subType.type
        )
        is Type.ConversationDeclined -> AssociateEventModel.ConversationDeclined(type.maxDecline, type.goUnavailable)
        is Type.ConversationAccepted -> AssociateEventModel.ConversationAccepted(type.customerName)
        is Type.ConversationAlreadyAccepted ->
            AssociateEventModel.ConversationAlreadyAccepted(type.associateName, type.associateUrl)
        is Type.ConversationJoinRequestCompleted -> AssociateEventModel.ConversationJoinRequestCompleted(type.customerId)
        is Type.ConversationJoinRequestFailed -> AssociateEventModel.ConversationJoinRequestFailed(
            type.error?.let { AssociateEventModel.FailedError(it.code, it.name) }
        )
        is Type.ConversationAutoEnded -> AssociateEventModel.ConversationAutoEnded(type.customerName)
    }

    /**
     * This when ends in an else branch, so any model type not listed here comes back as
     * ConversationEnded instead of being flagged by the compiler. mapType, by contrast, lists each
     * domain type and has no else branch.
     */
    private fun reverseMapType(type: AssociateEventModel.TypeModel): Type = when (type) {
        is AssociateEventModel.ConversationRequest -> Type.ConversationRequest(
            recurring = type.recurring,
            departmentName = type.departmentName,
            customerName = type.customerName,
            new = type.new,
            missed = type.missed,
            customerId = type.customerId,
            teamMembers = type.teamMembers,
            associateAvatars = type.associateAvatars.map { Type.AssociateAvatar(it.image, it.default) }
        )
        is AssociateEventModel.ConversationMissed -> Type.ConversationMissed(
            missed = type.missed,
            maxMissed = type.maxMissed,
            customerName = type.customerName,
            subType = MissedChatSubType.forType(type.subType)
        )
        is AssociateEventModel.ConversationDeclined -> Type.ConversationDeclined(type.maxDecline, type.goUnavailable)
        is AssociateEventModel.ConversationAccepted -> Type.ConversationAccepted(type.customerName)
        is AssociateEventModel.ConversationAlreadyAccepted ->
            Type.ConversationAlreadyAccepted(type.associateName, type.associateUrl)
        is AssociateEventModel.ConversationJoinRequestCompleted -> Type.ConversationJoinRequestCompleted(type.customerId)
        is AssociateEventModel.ConversationJoinRequestFailed ->
            Type.ConversationJoinRequestFailed(type.error?.let { Type.FailedError(it.code, it.name) })
        is AssociateEventModel.ConversationAutoEnded -> Type.ConversationAutoEnded(type.customerName)
        // ConversationEnded is the only other model type: it carries nothing.
        else -> Type.ConversationEnded
    }

    // endregion
}
