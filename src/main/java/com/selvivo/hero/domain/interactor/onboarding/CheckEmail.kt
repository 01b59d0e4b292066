/*
 * Validates an email locally against emailRegex, then remotely through heroApi, and emits the
 * response only when both checks pass; either failure reaches subscribers as an InvalidEmail
 * HeroException error.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.auth.CheckEmailResponse
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import io.reactivex.Single
import javax.inject.Inject
import com.selvivo.hero.domain.extensions.emailRegex

class CheckEmail @Inject constructor(val heroApi: HeroApi): SingleUseCase<CheckEmail.Params>() {

    data class Params(val mode: Mode, val email: String)

    enum class Mode {
        SigningIn,
        Registering
    }

    public override fun execute(params: Params): Single<CheckEmailResponse> {
        return Single.fromCallable {
            // Runs first so a malformed address fails without a network call; matches() requires
            // the whole string to fit the pattern.
            if (!emailRegex.matcher(params.email).matches()) {
                throw HeroException(HeroError.InvalidEmail)
            }

            val checkEmailResponse = heroApi.checkEmail(params.email)

            if (!checkEmailResponse.valid) {
                throw HeroException(HeroError.InvalidEmail)
            }

            return@fromCallable checkEmailResponse
        }
    }
}
