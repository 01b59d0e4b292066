/*
 * Fetches one conversation from the server by id, lazily on subscription. Unlike
 * GetConversationDataUseCase, it neither requires a Twilio id nor touches Twilio.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.conversations.Conversation
import io.reactivex.Single
import javax.inject.Inject

open class GetConversationUseCase @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<GetConversationUseCase.Params>() {

    override fun execute(params: Params): Single<Conversation> = Single.fromCallable { heroApi.conversation(params.conversationId) }

    data class Params(val conversationId: String)
}
