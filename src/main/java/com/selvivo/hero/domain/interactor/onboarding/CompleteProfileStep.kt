/*
 * Advances profile setup after a screen is done: reads the ordered steps from onboarding state,
 * then publishes the next step to profileSetupSubject or, after the last step, completes the
 * ProfileSetup onboarding step, blocking on each collaborator.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

open class CompleteProfileStep @Inject constructor(
        private val profileSetupSubject: PublishSubject<ProfileSetupState>,
        private val completeOnboardingStep: CompleteOnboardingStep,
        private val getOnboardingState: GetOnboardingState
) : CompletableUseCase<CompleteProfileStep.Params>() {

    data class Params(val screenName: String)

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            // The !! makes the Completable fail if the state has no profileSteps.
            val profileSteps = getOnboardingState.execute(null).blockingGet().profileSteps!!

            // An unknown screenName gives -1, so with steps present the first step is published;
            // with three steps, a match at index 2 fails 2 < 2 and completes setup.
            var index = profileSteps.indexOfFirst { step ->
                step.screenName == params.screenName
            }

            // advance to the next profile step, or finish the profile setup after the last one
            if (index < profileSteps.size - 1) {
                ++index
                val nextStep = profileSteps[index]
                profileSetupSubject.onNext(ProfileSetupState(
                        currentStep = nextStep,
                        profileSteps = profileSteps
                ))
            } else {
                completeOnboardingStep.execute(Onboarding.Step.ProfileSetup).blockingAwait()
            }
        }
    }
}
