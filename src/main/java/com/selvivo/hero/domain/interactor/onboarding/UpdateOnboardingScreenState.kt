/*
 * Emits a new onboarding screen state into a shared BehaviorSubject when the returned Completable
 * is subscribed.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Moves onboarding to [OnboardingScreenState]; [OnboardingScreenStateChanges] passes it on.
 */
open class UpdateOnboardingScreenState @Inject constructor(
    private val screenStateSubject: BehaviorSubject<OnboardingScreenState>
) : CompletableUseCase<OnboardingScreenState>() {

    /**
     * The BehaviorSubject keeps this as its latest value, so subscribers that attach later still
     * receive it first; nothing is emitted before subscription.
     */
    override fun execute(params: OnboardingScreenState): Completable =
        Completable.fromCallable { screenStateSubject.onNext(params) }
}
