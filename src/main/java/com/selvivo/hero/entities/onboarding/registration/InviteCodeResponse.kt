/*
 * Carries the result of an invite code check: whether it is valid, plus optional sign-on details,
 * retailer, profile steps and introduction link.
 */
package com.selvivo.hero.entities.onboarding.registration

import com.selvivo.hero.entities.auth.SSODetails

data class InviteCodeResponse(
    val valid: Boolean,
    val sso: Boolean?,
    val ssoDetails: SSODetails?,
    val retailerId: String?,
    val profileSteps: List<ProfileStep>?,
    val introductionUrl: String?
)
