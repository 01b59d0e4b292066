/*
 * Groups an Onboarding with its optional profile steps, retailer id and name, and auto-approval
 * flag.
 */
package com.selvivo.hero.entities.onboarding

import com.selvivo.hero.entities.onboarding.registration.ProfileStep

data class OnboardingState(
    val onboarding: Onboarding,
    val profileSteps: List<ProfileStep>?,
    val retailerId: String,
    val retailerName: String,
    val autoApproved: Boolean
)
