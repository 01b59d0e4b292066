/*
 * Groups a modal's title and subtitle strings with an integer asset.
 */
package com.selvivo.hero.entities.onboarding

data class OnboardingModal(
    val title: String,
    val subtitle: String,
    val asset: Int
)
