/*
 * Wraps TwilioManager's lookup of a conversation by id in a Single, so other use cases can compose
 * it or block on it.
 */
package com.selvivo.hero.domain.interactor.twilio

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.SingleUseCase

import io.reactivex.Single

import javax.inject.Inject

class GetTwilioConversationUseCase @Inject constructor(
        private val twilioManager: TwilioManager
) : SingleUseCase<GetTwilioConversationUseCase.Params>() {

    override fun execute(params: Params): Single<TwilioConversationAdapter> {
        // The lookup waits until subscription, and a thrown exception fails the Single. A null
        // result also fails it, since RxJava 2 allows no null values.
        return Single.fromCallable {
            twilioManager.getConversation(params.conversationId)
        }
    }

    data class Params(val conversationId: String)

}
