/*
 * Bundles onboarding progress with a retailer and an optional list of profile steps.
 */
package com.selvivo.hero.remote.model.onboarding

import com.selvivo.hero.remote.model.onboarding.registration.ProfileStep

data class OnboardingState(
    val onboarding: Onboarding,
    val retailer: Retailer,
    val profileSteps: List<ProfileStep>?
) {
    /**
     * Retailer carries only a non-null id and name.
     */
    data class Retailer(
        val id: String,
        val name: String
    )
}
