/*
 * Submits a conversation's survey answers to the remote API. The request runs inside fromCallable,
 * so it is sent only on subscription.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.conversations.SurveyAnswer
import io.reactivex.Completable
import javax.inject.Inject

class SendConversationSurveyUseCase @Inject constructor(
        private val heroApi: HeroApi
) : CompletableUseCase<SendConversationSurveyUseCase.Params>() {

    /**
     * Any value the API call returns is ignored. A thrown exception becomes the Completable's
     * error.
     */
    override fun execute(params: Params): Completable =
            Completable.fromCallable { heroApi.sendConversationSurvey(
                    params.id, params.partId, params.answers
            )}

    /**
     * The answers list is passed through unchanged, even when it is empty.
     */
    data class Params(
            val id: String,
            val partId: String,
            val answers: List<SurveyAnswer>
    )
}
