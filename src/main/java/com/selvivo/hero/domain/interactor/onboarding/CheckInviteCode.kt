/*
 * Asks heroApi whether an invite code is valid and passes the response on, or fails with an
 * InvalidInviteCode HeroException when the server marks it invalid.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.registration.InviteCodeResponse
import io.reactivex.Single
import javax.inject.Inject

open class CheckInviteCode @Inject constructor(
        val heroApi: HeroApi
) : SingleUseCase<String>() {
    override fun execute(params: String): Single<InviteCodeResponse> {
        // The call runs at subscription, and any exception it throws becomes the Single's error.
        return Single.fromCallable {
            heroApi.checkInviteCode(params).let {
                if (!it.valid) {
                    throw HeroException(HeroError.InvalidInviteCode)
                }
                it
            }
        }
    }
}
