/*
 * Builds one Result from three blocking sources, in order: the server conversation, the signed-in
 * user, and the Twilio conversation for that conversation's Twilio id.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.user.User
import io.reactivex.Single
import javax.inject.Inject

/**
 * What a chat screen needs to open: the conversation, its Twilio conversation
 * and the signed-in associate.
 */
open class GetConversationDataUseCase @Inject constructor(
    private val heroApi: HeroApi,
    private val twilioManager: TwilioManager,
    private val userRepository: UserRepository
) : SingleUseCase<GetConversationDataUseCase.Params>() {

    override fun execute(params: Params): Single<Result> = Single.fromCallable {
        val heroConversation = heroApi.conversation(params.conversationId)
        // A conversation without a Twilio id fails the Single with ConversationNotFound before the
        // user is fetched or Twilio is touched.
        val twilioConversationId = heroConversation.twilioConversationId
            ?: throw HeroException(HeroError.ConversationNotFound)
        val agent = userRepository.fetchUser()
        // getConversation is called last, so the Twilio lookup only happens after both server
        // reads succeed. Per TwilioManager, this also makes it the current conversation.
        Result(heroConversation, twilioManager.getConversation(twilioConversationId), agent)
    }

    data class Params(val conversationId: String)

    data class Result(
        val heroConversation: Conversation,
        val twilioConversation: TwilioConversationAdapter,
        val agent: User
    )
}
