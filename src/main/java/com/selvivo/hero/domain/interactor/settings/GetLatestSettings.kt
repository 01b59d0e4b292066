/*
 * Requests the settings from the server, passing the app version name and phone model, and stores
 * the answer in the settings cache before returning it.
 */
package com.selvivo.hero.domain.interactor.settings

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.device.DeviceInfoProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.settings.Settings
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the settings from the server and keeps them in [SettingsCache].
 */
open class GetLatestSettings @Inject constructor(
    private val heroApi: HeroApi,
    private val settingsCache: SettingsCache,
    private val buildConfigFetcher: BuildConfigFetcher,
    private val deviceInfoProvider: DeviceInfoProvider
) : SingleUseCase<Void?>() {

    /**
     * The blocking request runs only when the Single is subscribed, on whatever scheduler
     * subscribes it.
     */
    override fun execute(params: Void?): Single<Settings> = Single.fromCallable {
        // If the request throws, also never runs, so the cache keeps its previous settings and the
        // error reaches the subscriber.
        heroApi.settings(buildConfigFetcher.versionName(), deviceInfoProvider.phoneModel())
            .also { settingsCache.settings = it }
    }
}
