/*
 * Converts the profile setup state between its entity and its UI model, running both the current
 * step and the list of steps through the injected ProfileStepMapper.
 */
package com.selvivo.hero.ui.library.mapper.onboarding.registration

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import com.selvivo.hero.ui.library.model.onboarding.registration.ProfileSetupStateModel

class ProfileSetupStateMapper(private val profileStepMapper: ProfileStepMapper) :
    ReversibleMapper<ProfileSetupState, ProfileSetupStateModel>() {

    /**
     * The current step and the list are both handed to ProfileStepMapper without a null check,
     * unlike the optional profile steps in OnboardingStateMapper.
     */
    override fun map(value: ProfileSetupState) = ProfileSetupStateModel(
        currentStep = profileStepMapper.map(value.currentStep),
        profileSteps = profileStepMapper.map(value.profileSteps)
    )

    override fun reverseMap(value: ProfileSetupStateModel) = ProfileSetupState(
        currentStep = profileStepMapper.reverseMap(value.currentStep),
        profileSteps = profileStepMapper.reverseMap(value.profileSteps)
    )
}
