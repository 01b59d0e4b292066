package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import io.reactivex.Completable
import javax.inject.Inject

open class HandleNewOnboardingState @Inject constructor(
        private val updateOnboardingScreenState: UpdateOnboardingScreenState
) : CompletableUseCase<Onboarding>() {
    override fun execute(params: Onboarding): Completable {
        // The screen update is awaited below, so its failure fails this Completable.
        return Completable.fromCallable {
            // This is an expression with no else branch, so every Onboarding.Step needs a screen
            // here before this compiles.
            val newScreenState: OnboardingScreenState = when (params.current) {
                // if receive new state, transition to the corresponding screen state
                Onboarding.Step.LetsBegin -> OnboardingScreenState.Approval
                Onboarding.Step.Approval -> OnboardingScreenState.Approval
                // autoApprove is carried into the completion screen.
                Onboarding.Step.OnboardingComplete -> OnboardingScreenState.OnboardingComplete(params.autoApprove)
                Onboarding.Step.Onboard -> OnboardingScreenState.Home
                Onboarding.Step.Academy -> OnboardingScreenState.Academy
                Onboarding.Step.ProfileSetup -> OnboardingScreenState.ProfileSetupWelcome
                Onboarding.Step.AcademySplash -> OnboardingScreenState.AcademySplash
            }
            // alert user of new Onboarding screen, transition to it
            updateOnboardingScreenState.execute(newScreenState).blockingAwait()
        }
    }

    // the idea here:
    // new state comes in.
    // we take the next state, and translate into a next screen.
    // we then update the current screen with that screen.
}
