/*
 * Fetches a live-stream token for a user ID through the API, with the call deferred until the
 * Single is subscribed.
 */
package com.selvivo.hero.domain.interactor.twilio

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

class VideoCallTokenUseCase @Inject constructor(
    private val heroApi: HeroApi
) : SingleUseCase<VideoCallTokenUseCase.Params>() {

    override fun execute(params: Params): Single<String> {
        return Single.fromCallable {
            val associateId = params.userId.orEmpty()
            // A null or empty ID becomes "" and fails check, so the Single errors with
            // IllegalStateException and the API is never called.
            check(associateId.isNotEmpty()) { "associate ID must not be null" }
            heroApi.liveStreamToken(associateId).token
        }
    }

    data class Params(val userId: String?)
}
