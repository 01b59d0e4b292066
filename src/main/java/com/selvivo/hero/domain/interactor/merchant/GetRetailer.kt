/*
 * Reads the stored retailer id and name and emits them together. It fails with a NoRetailer
 * HeroException when either value is missing.
 */
package com.selvivo.hero.domain.interactor.merchant

import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

import io.reactivex.Single

import javax.inject.Inject

open class GetRetailer @Inject constructor(val retailerProvider: RetailerProvider) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<Result> {
        return Single.fromCallable {
            val retailerId = retailerProvider.retailerId()
            val retailerName = retailerProvider.retailerName()

            // Both values must be present, so an id with no name, or a name with no id, still
            // fails. This null check also lets Result hold non-null Strings.
            if (retailerId == null || retailerName == null) throw HeroException(HeroError.NoRetailer)
            Result(retailerId, retailerName)
        }
    }

    data class Result(val retailerId: String, val retailerName: String)
}
