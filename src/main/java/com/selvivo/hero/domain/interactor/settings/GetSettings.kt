/*
 * Supplies the current Settings: the cached copy when there is one, otherwise the result of
 * blocking on GetLatestSettings.
 */
package com.selvivo.hero.domain.interactor.settings

import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.settings.Settings
import io.reactivex.Single
import javax.inject.Inject

open class GetSettings @Inject constructor(
    private val settingsCache: SettingsCache,
    private val getLatestSettings: GetLatestSettings
) : SingleUseCase<Void>() {

    /**
     * fromCallable defers the cache read to subscription time, so each subscriber sees the cache
     * as it is then.
     */
    override fun execute(params: Void?): Single<Settings> = Single.fromCallable {
        settingsCache.settings
            ?: getLatestSettings.execute(null).blockingGet()
    }
}
