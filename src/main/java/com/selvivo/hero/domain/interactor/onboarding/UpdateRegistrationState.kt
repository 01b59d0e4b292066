/*
 * Emits the registration state into a shared BehaviorSubject when the returned Completable runs.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Publishes what the associate has entered so far while signing up.
 */
open class UpdateRegistrationState @Inject constructor(
    private val registrationStateSubject: BehaviorSubject<RegistrationState>
) : CompletableUseCase<RegistrationState>() {

    /**
     * Each call replaces the subject's latest value rather than merging with it, so params must
     * carry everything entered so far.
     */
    override fun execute(params: RegistrationState): Completable =
        Completable.fromCallable { registrationStateSubject.onNext(params) }
}
