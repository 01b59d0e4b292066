/*
 * Fetches the assistant content list from HeroApi as a Single; the blocking call runs only when
 * subscribed, on the caller's scheduler.
 */
package com.selvivo.hero.domain.interactor.assistant

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.assistant.AssistantContent
import io.reactivex.Single
import javax.inject.Inject

open class GetAssistantContentUseCase @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Void?>() {

    /**
     * Anything thrown by assistantContent reaches the subscriber as onError.
     */
    override fun execute(params: Void?): Single<List<AssistantContent>> = Single.fromCallable { heroApi.assistantContent() }
}
