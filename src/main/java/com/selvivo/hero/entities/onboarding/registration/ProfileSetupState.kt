package com.selvivo.hero.entities.onboarding.registration

/**
 * The profile step on screen, among all the steps of the profile setup.
 */
data class ProfileSetupState(
    val currentStep: ProfileStep,
    val profileSteps: List<ProfileStep>
)
