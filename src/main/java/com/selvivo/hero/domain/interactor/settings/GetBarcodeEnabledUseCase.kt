/*
 * Reports whether barcode support is enabled, taking the cached settings when present and
 * otherwise fetching the latest settings.
 */
package com.selvivo.hero.domain.interactor.settings

import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.domain.interactor.SingleUseCase
import io.reactivex.Single
import javax.inject.Inject

class GetBarcodeEnabledUseCase @Inject constructor(
    private val settingsCache: SettingsCache,
    private val getLatestSettings: GetLatestSettings
) : SingleUseCase<Void>() {

    override fun execute(params: Void?): Single<Boolean> =
        Single.fromCallable {
            // blockingGet holds the subscribing thread until the fetch ends; a fetch error becomes
            // this Single's error.
            with(settingsCache.settings ?: getLatestSettings.execute(null).blockingGet()) {
                barcodeEnabled
            }
        }
}
