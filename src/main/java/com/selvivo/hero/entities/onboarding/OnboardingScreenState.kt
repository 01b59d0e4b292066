/*
 * Enumerates the onboarding screens as a closed set of states, so a `when` over them can be
 * exhaustive. Screens with no inputs are singleton objects, while screens that need data, such as
 * an email, reset code or SSO URL, are data classes whose equality compares those values.
 */
package com.selvivo.hero.entities.onboarding

sealed class OnboardingScreenState {
    object AcademySplash : OnboardingScreenState()
    object Academy: OnboardingScreenState()
    object GetStarted: OnboardingScreenState()
    data class SignInEnterEmail(val email: String? = null) : OnboardingScreenState()
    data class SignInEnterPassword(val email: String) : OnboardingScreenState()
    /**
     * Only the SSO URL is required; email and invite code default to null when not supplied.
     */
    data class InitiateSSO(val ssoUrl: String, val email: String? = null, val inviteCode: String? = null) : OnboardingScreenState()
    object CreateAccountEmail : OnboardingScreenState()
    object CreateAccountPassword : OnboardingScreenState()
    object CreatingAccount : OnboardingScreenState()
    object ProfileSetupWelcome : OnboardingScreenState()
    object ProfileSetup : OnboardingScreenState()
    object Approval : OnboardingScreenState()
    object Home : OnboardingScreenState()
    data class EnterResetPasswordCode(val email: String) : OnboardingScreenState()
    data class CreatePasswordFromReset(val code: String, val email: String) : OnboardingScreenState()
    data class PasswordResetSuccessful(val email: String, val password: String) : OnboardingScreenState()
    data class OnboardingComplete(
        val autoApproved: Boolean
    ) : OnboardingScreenState()

}
