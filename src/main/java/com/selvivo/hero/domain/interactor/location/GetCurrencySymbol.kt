package com.selvivo.hero.domain.interactor.location

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import io.reactivex.Single
import java.util.Currency
import javax.inject.Inject

/**
 * The symbol of the retailer's currency (e.g. "£" for GBP) in the device's locale.
 */
open class GetCurrencySymbol @Inject constructor(private val getSettings: GetSettings) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<String> =
        getSettings.execute(null).map { Currency.getInstance(it.currencyCode).symbol }
}
