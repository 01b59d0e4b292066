/*
 * Sends a conversation's live-stream status, with optional start and end dates, to the remote API,
 * and delays the call until the returned Completable is subscribed.
 */
package com.selvivo.hero.domain.interactor.conversations

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject

open class LiveStreamStatusUseCase @Inject constructor(
        val heroApi: HeroApi
) : CompletableUseCase<LiveStreamStatusUseCase.Params>() {

    /**
     * An exception thrown by the API call reaches the subscriber as the Completable's error.
     */
    override fun execute(params: Params): Completable =
            Completable.fromCallable { heroApi.liveStreamStatus(
                    params.conversationId, params.status, params.startDate, params.endDate
            )}

    data class Params(
            val conversationId: String,
            val status: String,
            val startDate: Date? = null,
            val endDate: Date? = null
    )
}
