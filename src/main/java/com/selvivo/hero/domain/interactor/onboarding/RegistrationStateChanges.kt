/*
 * Exposes the injected BehaviorSubject of registration states as a Flowable.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

open class RegistrationStateChanges @Inject constructor(
    private val registrationStateSubject: BehaviorSubject<RegistrationState>
) : FlowableUseCase<Void?>() {

    /**
     * BehaviorSubject gives each new subscriber the latest state at once, if one was set. LATEST
     * keeps only the newest state under backpressure.
     */
    override fun execute(params: Void?): Flowable<RegistrationState> =
        registrationStateSubject.toFlowable(BackpressureStrategy.LATEST)
}
