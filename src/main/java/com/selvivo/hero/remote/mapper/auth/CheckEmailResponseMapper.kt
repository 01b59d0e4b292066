/*
 * Copies the email check result to the domain type; SSO details, when present, are cut down to
 * their init URL, and absent details stay null.
 */
package com.selvivo.hero.remote.mapper.auth

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.auth.CheckEmailResponse
import com.selvivo.hero.entities.auth.SSODetails
import com.selvivo.hero.remote.model.auth.CheckEmailResponse as ApiCheckEmailResponse

class CheckEmailResponseMapper : Mapper<ApiCheckEmailResponse, CheckEmailResponse>() {

    override fun map(value: ApiCheckEmailResponse) = CheckEmailResponse(
        valid = value.valid,
        authV2 = value.authV2,
        sso = value.sso,
        ssoDetails = value.ssoDetails?.let { SSODetails(it.initUrl) }
    )
}
