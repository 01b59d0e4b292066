/*
 * Holds one associate event as immutable data: its id, the related conversation, an optional
 * expiration time and a read flag. The nested Type carries the fields specific to each kind of
 * event, so consumers branch on Type to read them.
 */
package com.selvivo.hero.entities.associate

import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.MissedChatSubType
import java.util.Date

data class AssociateEvent(
        val id: String,
        val type: Type,
        val expirationTime: Date?,
        val conversation: Conversation,
        val read: Boolean
) {
    /**
     * Sealed, so a when expression over Type can cover every subclass without an else branch, and
     * adding a subclass breaks such exhaustive whens until they handle it.
     */
    sealed class Type {
        data class ConversationRequest(
                val recurring: Boolean,
                val departmentName: String,
                val customerName: String,
                val new: Boolean,
                val missed: Int,
                val customerId: String,
                val teamMembers: Int,
                val associateAvatars: List<AssociateAvatar>
        ) : Type()

        object ConversationEnded : Type()

        data class ConversationMissed(
                val missed: Int,
                val maxMissed: Boolean,
                val customerName: String,
                val subType: MissedChatSubType
        ) : Type()

        data class ConversationDeclined(
                val maxDecline: Boolean,
                val goUnavailable: Boolean
        ) : Type()

        data class ConversationAccepted(
                val customerName: String
        ) : Type()

        data class ConversationAlreadyAccepted(
                val associateName: String,
                val associateUrl: String?
        ) : Type()

        data class ConversationJoinRequestCompleted(
                val customerId: String
        ) : Type()

        data class ConversationJoinRequestFailed(
                val error: FailedError?
        ) : Type()

        data class ConversationAutoEnded(
                val customerName: String
        ) : Type()

        /**
         * Not a data class, so two avatars with equal fields are unequal, and ConversationRequest
         * equality therefore depends on the identity of its avatar objects.
         */
        class AssociateAvatar(
                val image: String?,
                val default: Boolean
        )

        class FailedError(val code: Int, val name: String)
    }
}
