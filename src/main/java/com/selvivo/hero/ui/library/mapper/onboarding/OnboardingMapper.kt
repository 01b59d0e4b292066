/*
 * Copies the onboarding e-learning, auto-approve, current and next values unchanged between the
 * entity and the UI model; OnboardingStateMapper calls it for its nested onboarding.
 */
package com.selvivo.hero.ui.library.mapper.onboarding

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.ui.library.model.onboarding.OnboardingModel

class OnboardingMapper : ReversibleMapper<Onboarding, OnboardingModel>() {

    override fun map(value: Onboarding) = OnboardingModel(
        elearning = value.elearning,
        autoApprove = value.autoApprove,
        current = value.current,
        next = value.next
    )

    /**
     * Named arguments let this list the fields in a different order from map without mixing up any
     * values.
     */
    override fun reverseMap(value: OnboardingModel) = Onboarding(
        elearning = value.elearning,
        current = value.current,
        next = value.next,
        autoApprove = value.autoApprove
    )
}
