/*
 * Reports whether a conversation id is among the active conversations returned by HeroApi, wrapped
 * in a Single evaluated on subscription.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

open class CheckForExistingConversationUseCase @Inject constructor(
        val heroApi: HeroApi
) : SingleUseCase<CheckForExistingConversationUseCase.Params>() {

    override fun execute(params: Params): Single<Result> = Single.fromCallable {
        // The full active list is fetched on each run and matched by id. An empty list or no match
        // gives exists = false.
        val hasConversation = heroApi
                .activeConversations()
                .any { it.id == params.conversationId }

        Result(
                exists = hasConversation
        )
    }

    data class Params(
            val conversationId: String
    )

    data class Result(
            val exists: Boolean = false
    )
}
