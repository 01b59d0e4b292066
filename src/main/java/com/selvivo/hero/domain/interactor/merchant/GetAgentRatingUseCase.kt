/*
 * Fetches the current user's rating from the remote API when subscribed and wraps the value, which
 * may be null, in a Rating.
 */
package com.selvivo.hero.domain.interactor.merchant

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * Takes no parameters, so callers pass null.
 */
class GetAgentRatingUseCase @Inject constructor(val heroApi: HeroApi) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<Rating> {
        return Single.fromCallable { Rating(heroApi.getRatingForUser()) }
    }

    data class Rating(val rating: Double?)
}
