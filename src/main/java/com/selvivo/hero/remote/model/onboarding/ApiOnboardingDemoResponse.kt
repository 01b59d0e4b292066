/*
 * Onboarding demo response carrying nothing but a non-null _id.
 */
package com.selvivo.hero.remote.model.onboarding

data class ApiOnboardingDemoResponse(
    val _id: String
)
