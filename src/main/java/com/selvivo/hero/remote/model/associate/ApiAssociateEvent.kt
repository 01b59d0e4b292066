/*
 * Holds one associate event from the remote API: shared envelope fields plus a raw JsonObject
 * payload whose layout varies by event. Each parse method decodes that same payload with a
 * caller-supplied Gson into one nested class. Nothing here checks type against the chosen parser,
 * so the caller must pick the matching one.
 */
package com.selvivo.hero.remote.model.associate

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selvivo.hero.remote.model.conversations.ApiConversation
import java.util.Date

data class ApiAssociateEvent(
    val id: String,
    val type: String,
    val expirationTime: Date,
    val conversation: ApiConversation,
    val data: JsonObject,
    val read: Boolean?
) {

    class ConversationJoinRequestCompleted(
        val customerId: String
    )

    /**
     * Gson sets fields reflectively without Kotlin's null checks, so a payload missing customerId
     * yields null despite the non-null type.
     */
    fun parseConversationJoinRequestCompleted(gson: Gson): ConversationJoinRequestCompleted = gson.fromJson(data, ConversationJoinRequestCompleted::class.java)

    class FailedError(val code: Int, val name: String)

    /**
     * error stays null when the payload has no error object.
     */
    class ConversationJoinRequestFailed(val error: FailedError?)

    fun parseConversationJoinRequestFailed(gson: Gson): ConversationJoinRequestFailed = gson.fromJson(data, ConversationJoinRequestFailed::class.java)

    class ConversationDeclinedData(
        val maxDecline: Boolean,
        val goUnavailable: Boolean
    )

    fun parseConversationDeclinedData(gson: Gson): ConversationDeclinedData = gson.fromJson(data, ConversationDeclinedData::class.java)

    object ConversationEndedData

    class ConversationMissedData(
        val customerName: String?,
        val missed: Int,
        val maxMissed: Boolean,
        val subType: String
    )

    /**
     * Missing numeric or boolean fields come back as 0 and false instead of failing the parse.
     */
    fun parseConversationMissedData(gson: Gson): ConversationMissedData = gson.fromJson(data, ConversationMissedData::class.java)

    class AssociateAvatar(
        val image: String?,
        val default: Boolean
    )

    class ConversationRequestData(
        val recurring: Boolean,
        val departmentName: String,
        val customerName: String?,
        val customerId: String,
        val new: Boolean,
        val missed: Int,
        val numberOfAssociatesInPool: Int,
        val associateAvatars: List<AssociateAvatar>
    )

    /**
     * An absent associateAvatars array leaves the list null rather than empty, for the same
     * reflective-decoding reason.
     */
    fun parseConversationRequestData(gson: Gson): ConversationRequestData = gson.fromJson(data, ConversationRequestData::class.java)

    class ConversationAcceptedData(
        val customerName: String?
    )

    fun parseConversationAcceptedData(gson: Gson): ConversationAcceptedData = gson.fromJson(data, ConversationAcceptedData::class.java)

    class ConversationAlreadyAcceptedData(
        val associateName: String,
        val associateUrl: String?
    )

    fun parseConversationAlreadyAcceptedData(gson: Gson): ConversationAlreadyAcceptedData = gson.fromJson(data, ConversationAlreadyAcceptedData::class.java)

    class ConversationAutoEndedData(
        val customerFirstName: String
    )

    fun parseConversationAutoEndedData(gson: Gson): ConversationAutoEndedData = gson.fromJson(data, ConversationAutoEndedData::class.java)
}
