package com.selvivo.hero.domain.interactor.settings

import com.selvivo.hero.entities.settings.MerchantChannel
import io.reactivex.Single
import javax.inject.Inject

/**
 * True when the retailer sells online only (no stores to invite a shopper to).
 */
class CheckOnlineOnly @Inject constructor(private val getSettings: GetSettings) {

    operator fun invoke(): Single<Boolean> =
        getSettings.execute(null).map { it.merchantChannel == MerchantChannel.ONLINE }
}
