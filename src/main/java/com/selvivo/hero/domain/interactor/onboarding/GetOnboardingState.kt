package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.onboarding.OnboardingState
import io.reactivex.Single
import javax.inject.Inject

/**
 * The associate's onboarding state, fetched from the server on each subscription.
 */
open class GetOnboardingState @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<OnboardingState> = Single.fromCallable { heroApi.onboardingState() }
}
