package com.selvivo.hero.remote.mapper.onboarding

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.remote.model.onboarding.Onboarding as ApiOnboarding

/**
 * Step names are matched exactly; an unknown current step throws NullPointerException, an unknown
 * next step becomes null.
 */
class OnboardingMapper : Mapper<ApiOnboarding, Onboarding>() {

    override fun map(value: ApiOnboarding) = Onboarding(
        elearning = value.elearning ?: false,
        current = step(value.current)!!,
        next = step(value.next),
        autoApprove = value.autoApprove ?: false
    )

    private fun step(name: String?) = Onboarding.Step.values().firstOrNull { it.stepName == name }
}
