/*
 * Pushes a profile setup step into a shared subject when the returned Completable is subscribed.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Shows the given profile setup step; [CompleteProfileStep] moves on from it.
 */
open class StartProfileSetup @Inject constructor(
    private val profileSetupSubject: PublishSubject<ProfileSetupState>
) : CompletableUseCase<ProfileSetupState>() {

    /**
     * fromCallable defers onNext until subscription, and a PublishSubject does not replay, so
     * subscribers attached after this emission never see the step.
     */
    override fun execute(params: ProfileSetupState): Completable =
        Completable.fromCallable { profileSetupSubject.onNext(params) }
}
