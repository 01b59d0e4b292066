/*
 * Converts the onboarding state between its entity and its UI model. The nested onboarding is
 * delegated to OnboardingMapper and the profile steps to ProfileStepMapper, while the retailer id
 * and name are copied.
 */
package com.selvivo.hero.ui.library.mapper.onboarding

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.ui.library.mapper.onboarding.registration.ProfileStepMapper
import com.selvivo.hero.ui.library.model.onboarding.OnboardingStateModel

/**
 * autoApproved travels as 1 or 0.
 */
class OnboardingStateMapper(
    private val onboardingMapper: OnboardingMapper,
    private val profileStepMapper: ProfileStepMapper
) : ReversibleMapper<OnboardingState, OnboardingStateModel>() {

    /**
     * Profile steps are optional and skipped when null, while the onboarding itself is always
     * mapped.
     */
    override fun map(value: OnboardingState) = OnboardingStateModel(
        onboarding = onboardingMapper.map(value.onboarding),
        profileSteps = value.profileSteps?.let { profileStepMapper.map(it) },
        retailerId = value.retailerId,
        retailerName = value.retailerName,
        autoApproved = if (value.autoApproved) 1 else 0
    )

    /**
     * Any non-zero value reads back as true, so 2 or -1 also count as auto-approved; only 0 gives
     * false.
     */
    override fun reverseMap(value: OnboardingStateModel) = OnboardingState(
        onboarding = onboardingMapper.reverseMap(value.onboarding),
        profileSteps = value.profileSteps?.let { profileStepMapper.reverseMap(it) },
        retailerId = value.retailerId,
        retailerName = value.retailerName,
        autoApproved = value.autoApproved != 0
    )
}
