/*
 * Wraps a single non-null conversationId string as a response value.
 */
package com.selvivo.hero.entities.onboarding

data class OnboardingDemoResponse(
    val conversationId: String
)
