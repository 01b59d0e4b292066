/*
 * Holds onboarding progress: the current step, an optional next step, and two flags.
 */
package com.selvivo.hero.entities.onboarding

data class Onboarding(
    val elearning: Boolean,
    val current: Step,
    val next: Step?,
    val autoApprove: Boolean
) {
    /**
     * Each stepName string differs from its constant name, e.g. Academy is introductionSteps.
     */
    enum class Step(val stepName: String) {
        ProfileSetup("profileSetup"),
        AcademySplash("introduction"),
        Academy("introductionSteps"),
        OnboardingComplete("introductionComplete"),
        Approval("approval"),
        LetsBegin("letsbegin"),
        Onboard("onboard")
    }
}
