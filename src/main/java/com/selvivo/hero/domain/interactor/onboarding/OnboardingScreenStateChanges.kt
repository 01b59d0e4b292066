package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The onboarding screen to show: the latest one set (a BehaviorSubject, so a screen set before
 * subscribing is not lost), then each new one.
 */
open class OnboardingScreenStateChanges @Inject constructor(
    private val screenStateSubject: BehaviorSubject<OnboardingScreenState>
) : FlowableUseCase<Void?>() {

    override fun execute(params: Void?): Flowable<OnboardingScreenState> =
        screenStateSubject.toFlowable(BackpressureStrategy.LATEST)
}
