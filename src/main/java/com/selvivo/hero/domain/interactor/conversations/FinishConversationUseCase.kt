package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.SurveyData
import io.reactivex.Single
import javax.inject.Inject

/**
 * Ends the chat; gives back the survey the associate is asked to fill in about it.
 */
open class FinishConversationUseCase @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Conversation>() {

    override fun execute(params: Conversation): Single<SurveyData> = Single.fromCallable { heroApi.finishConversation(params.id) }
}
