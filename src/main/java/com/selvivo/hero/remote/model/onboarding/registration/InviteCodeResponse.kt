/*
 * Describes an invite code's validity plus optional SSO flag and details, retailer id, profile
 * steps and introduction URL.
 */
package com.selvivo.hero.remote.model.onboarding.registration

import com.selvivo.hero.remote.model.auth.SSODetails

data class InviteCodeResponse(
    val valid: Boolean,
    val sso: Boolean?,
    val ssoDetails: SSODetails?,
    val retailerId: String?,
    val profileSteps: List<ProfileStep>?,
    val introductionUrl: String?,
)
