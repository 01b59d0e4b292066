/*
 * Builds the onboarding state by mapping the onboarding block first. Its autoApprove value is then
 * reused as autoApproved, next to the optional profile steps and the retailer's id and name.
 */
package com.selvivo.hero.remote.mapper.onboarding

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.remote.mapper.onboarding.registration.ProfileStepMapper
import com.selvivo.hero.remote.model.onboarding.OnboardingState as ApiOnboardingState

class OnboardingStateMapper(
    private val onboardingMapper: OnboardingMapper,
    private val profileStepMapper: ProfileStepMapper
) : Mapper<ApiOnboardingState, OnboardingState>() {

    /**
     * OnboardingMapper throws when the current step name matches no step, so such a response fails
     * this whole mapping too.
     */
    override fun map(value: ApiOnboardingState) = onboardingMapper.map(value.onboarding).let { onboarding ->
        OnboardingState(
            onboarding = onboarding,
            profileSteps = value.profileSteps?.let(profileStepMapper::map),
            retailerId = value.retailer.id,
            retailerName = value.retailer.name,
            autoApproved = onboarding.autoApprove
        )
    }
}
