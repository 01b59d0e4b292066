/*
 * Looks up a display name for a chat's location on the IO scheduler, then shows or hides it on the
 * UI scheduler.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class NewLiveChatPresenter @Inject constructor(
	@IO val ioScheduler: Scheduler,
	@UI val uiScheduler: Scheduler,
	private val locationProvider: GeoLocationLookupProvider
): BasePresenter<NewLiveChatPresenter.View>() {

	private var lookupDisposable: Disposable? = null

	fun setLocation(location: Location?) {
		// A null location starts no lookup and leaves both the view and any running lookup
		// untouched.
		if (location != null) {
			// Disposing the earlier lookup keeps a slow result for an old location from
			// overwriting the newer one.
			lookupDisposable?.dispose()
			lookupDisposable = Single.fromCallable { locationProvider.nameForLocation(location) }
				.subscribeOn(ioScheduler)
				.observeOn(uiScheduler)
				.subscribe({
					if (it != null) {
						view?.showLocation(it)
					} else {
						view?.hideLocation()
					}
				}, {
					it.printStackTrace()

					view?.hideLocation()
				})
		}
	}

	interface View : BaseView {
		fun showLocation(locationName: String)
		fun hideLocation()
	}
}
