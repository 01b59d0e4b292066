/*
 * Looks up whether the given conversation was auto-ended by searching associate events from
 * HeroApi. It returns the first matching event with a flag, in a Single evaluated on subscription.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.associate.AssociateEvent
import io.reactivex.Single
import javax.inject.Inject

open class ConversationAutoEndedUseCase @Inject constructor(
        val heroApi: HeroApi
) : SingleUseCase<ConversationAutoEndedUseCase.Params>() {

    override fun execute(params: Params): Single<Result> = Single.fromCallable {
        // Unread events of category 8 with the auto-ended type
        val events = heroApi.associateEvents(
                false,
                8,
                "conversation-auto-ended"
        )

        // The first matching event, or null when none matches.
        val associateEvent = events.firstOrNull {
            // Both checks must hold, so an auto-ended event for a different conversation is
            // skipped.
            it.type is AssociateEvent.Type.ConversationAutoEnded &&
                    params.conversationId == it.conversation.id
        }

        // ended is derived only from whether an event was found. With no match, the result is
        // ended = false and associateEvent = null.
        Result(
                ended = associateEvent != null,
                associateEvent = associateEvent
        )
    }

    data class Params(
            val conversationId: String
    )

    data class Result(
            val ended: Boolean,
            val associateEvent: AssociateEvent? = null
    )
}
