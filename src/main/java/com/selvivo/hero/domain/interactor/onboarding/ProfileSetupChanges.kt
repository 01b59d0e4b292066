/*
 * Exposes the injected PublishSubject of profile setup states as a Flowable.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

open class ProfileSetupChanges @Inject constructor(
    private val profileSetupSubject: PublishSubject<ProfileSetupState>
) : FlowableUseCase<Void?>() {

    /**
     * A PublishSubject keeps nothing, so states pushed before subscribing are missed. LATEST drops
     * older states if the consumer lags.
     */
    override fun execute(params: Void?): Flowable<ProfileSetupState> =
        profileSetupSubject.toFlowable(BackpressureStrategy.LATEST)
}
