/*
 * Converts the result of an invite code check into the domain response, keeping the validity, the
 * SSO flag, the retailer id and the introduction URL as sent.
 */
package com.selvivo.hero.remote.mapper.onboarding.registration

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.auth.SSODetails
import com.selvivo.hero.entities.onboarding.registration.InviteCodeResponse
import com.selvivo.hero.remote.model.onboarding.registration.InviteCodeResponse as ApiInviteCodeResponse

class InviteCodeResponseMapper(
    private val profileStepMapper: ProfileStepMapper
) : Mapper<ApiInviteCodeResponse, InviteCodeResponse>() {

    /**
     * Only initUrl is carried into SSODetails. Missing SSO details or profile steps stay null
     * instead of becoming empty values.
     */
    override fun map(value: ApiInviteCodeResponse) = InviteCodeResponse(
        valid = value.valid,
        sso = value.sso,
        ssoDetails = value.ssoDetails?.let { SSODetails(it.initUrl) },
        retailerId = value.retailerId,
        profileSteps = value.profileSteps?.let(profileStepMapper::map),
        introductionUrl = value.introductionUrl
    )
}
