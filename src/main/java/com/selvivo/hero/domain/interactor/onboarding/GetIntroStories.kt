package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.onboarding.IntroModule
import io.reactivex.Single
import javax.inject.Inject

/**
 * The stories shown to an associate who is still waiting for approval.
 */
open class GetIntroStories @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<List<IntroModule>> = Single.fromCallable { heroApi.introStories() }
}
