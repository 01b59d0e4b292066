/*
 * Fetches the retailer's store list from HeroApi as a Single that makes the blocking call only
 * when subscribed.
 */
package com.selvivo.hero.domain.interactor.onboarding

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.merchant.Store
import io.reactivex.Single
import javax.inject.Inject

open class GetRetailerStores @Inject constructor(private val heroApi: HeroApi) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<List<Store>> = Single.fromCallable { heroApi.getStores() }
}
