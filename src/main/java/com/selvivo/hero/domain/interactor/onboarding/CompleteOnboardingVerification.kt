package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.Onboarding
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Once the associate is approved: leaves the "let's begin" step, so the next start goes home.
 */
open class CompleteOnboardingVerification @Inject constructor(
    private val completeOnboardingStep: CompleteOnboardingStep
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable = completeOnboardingStep.execute(Onboarding.Step.LetsBegin)
}
