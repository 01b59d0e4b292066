package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.Onboarding
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Marks [Onboarding.Step] done on the server, then moves to the screen the server's next step
 * asks for.
 */
open class CompleteOnboardingStep @Inject constructor(
    private val heroApi: HeroApi,
    private val handleNewOnboardingState: HandleNewOnboardingState
) : CompletableUseCase<Onboarding.Step>() {

    override fun execute(params: Onboarding.Step): Completable =
        Single.fromCallable { heroApi.updateOnboardingState(params) }
            .flatMapCompletable { handleNewOnboardingState.execute(it.onboarding) }
}
