/*
 * Sends an invitation message into a chat conversation. It first resolves the conversation through
 * GetTwilioConversationUseCase, then builds an Invitation from the params and sends it, with both
 * steps inside one Completable run on subscription.
 */
package com.selvivo.hero.domain.interactor.twilio

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation

import io.reactivex.Completable

import java.util.Date

import javax.inject.Inject

class SendInvitationUseCase @Inject constructor(
        val getTwilioConversationuseCase: GetTwilioConversationUseCase
) : CompletableUseCase<SendInvitationUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            // blockingGet waits on the current thread, so the lookup runs on whatever scheduler
            // this Completable is subscribed on. A lookup error is rethrown and fails this
            // Completable before anything is sent.
            val conversation = getTwilioConversationuseCase.execute(
                    GetTwilioConversationUseCase.Params(params.conversationId)
            ).blockingGet()
            // invitationDate maps to invitationStartDate, and the other fields keep their names.
            conversation.sendInvitation(Invitation(
                    placeName = params.placeName,
                    invitationStartDate = params.invitationDate,
                    invitationEndDate = params.invitationEndDate,
                    address = params.address,
                    location = params.location
            ))
        }
    }

    /**
     * Both dates may be null and are passed through unchanged.
     */
    data class Params(
            val conversationId: String,
            val invitationDate: Date?,
            val invitationEndDate: Date?,
            val address: String,
            val location: InvitationLocation,
            val placeName: String
    )
}
