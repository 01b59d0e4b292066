/*
 * Keeps only the session token from the registration response; the import alias tells the API type
 * apart from the domain type of the same name.
 */
package com.selvivo.hero.remote.mapper.auth

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.auth.AuthTokenResponse
import com.selvivo.hero.remote.model.onboarding.registration.AuthTokenResponse as ApiAuthTokenResponse

class AuthTokenMapper : Mapper<ApiAuthTokenResponse, AuthTokenResponse>() {

    override fun map(value: ApiAuthTokenResponse) = AuthTokenResponse(value.sessionToken)
}
