/*
 * Reads and changes debug settings by calling its collaborators directly on the calling thread,
 * with no background scheduling. subscribe shows the host and version once. Saving a host trims it
 * and stores it as the debug host. Reset passes null and then shows whatever host the provider
 * reports afterwards.
 */
package com.selvivo.hero.presentation.developer

import com.selvivo.hero.domain.feature.app.ApplicationRestarter
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.device.HostProvider
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

/**
 * Debug-build settings: the server host the app talks to (a custom one takes effect after a
 * restart), the shoppable stories cache and the app version.
 */
class DeveloperPresenter @Inject constructor(
    private val hostProvider: HostProvider,
    private val buildConfigFetcher: BuildConfigFetcher,
    private val shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository,
    private val applicationRestarter: ApplicationRestarter
) : BasePresenter<DeveloperPresenter.View>() {

    interface View : BaseView {
        fun showCurrentHost(host: String)
        fun showVersion(versionName: String)
        fun showHostSaved()
        fun showCacheCleared()
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        view.showCurrentHost(hostProvider.host)
        view.showVersion(buildConfigFetcher.versionName())
    }

    fun saveHostClicked(host: String) {
        // Only the reset path reads hostProvider.host back; after a save the view gets a saved
        // message rather than the stored host.
        hostProvider.setDebugHost(host.trim())
        view?.showHostSaved()
    }

    fun resetHostClicked() {
        hostProvider.setDebugHost(null)
        view?.showCurrentHost(hostProvider.host)
    }

    fun clearShoppableStoriesCacheClicked() {
        shoppableStoriesOverviewRepository.clear()
        view?.showCacheCleared()
    }

    fun restartClicked() {
        applicationRestarter.restart()
    }
}
