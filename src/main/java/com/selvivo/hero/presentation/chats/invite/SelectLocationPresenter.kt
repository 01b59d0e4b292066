/*
 * Runs a location picker that lists saved stores until the user types a query, then pushes each
 * non-empty query onto searchSubject. Choosing a place, a saved store or the typed text dismisses
 * the view with that result. savedLocations, queriedLocations and currentQuery are shared between
 * calls and decide what the view shows. Clearing the query cancels any running place lookup and
 * shows the saved stores again.
 */
package com.selvivo.hero.presentation.chats.invite

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.location.Place
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SelectLocationPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler): BasePresenter<SelectLocationPresenter.View>() {

  private var savedLocations: List<Store>? = null
  private var queriedLocations: List<Place>? = null
  private var currentQuery: String? = null
  private var currentPlaceQueryDisposable: Disposable? = null

  /**
   * Receives every non-empty query from searchForPlace. Subscribing to it is left to callers.
   */
  var searchSubject: PublishSubject<String> = PublishSubject.create()

  fun start() {

  }

  fun setStores(stores: List<Store>) {
    this.savedLocations = stores
    // Saved stores are shown only while no query results are held, so a late setStores doesn't
    // replace search results.
    if (queriedLocations == null) {
      view?.showSavedPlaces(savedLocations!!)
    }
  }

  fun searchForPlace(query: String) {
    // An empty query resets the screen to saved places instead of emitting an empty search.
    if (query.isEmpty()) {
      clearQueriedPlaces()
    } else {
      currentQuery = query
      view?.showCurrentQuery(currentQuery!!)
      this.searchSubject.onNext(query)

    }
  }

  fun placeSelected(place: Place) {
    view?.dismissWithPlace(place.formattedAddress, place.location, place.name)
  }

  fun savedPlaceSelected(place: Store) {
    view?.dismissWithPlace(place.address, place.location,place.name)
  }

  fun closeClicked() {
    view?.dismiss()
  }

  fun queryPreviewClicked() {
    // Precondition: a non-empty searchForPlace must come first. currentQuery is null before that
    // and after clearQueriedPlaces, and the !! then throws.
    view?.dismissWithAddress(currentQuery!!)
  }

  private fun clearQueriedPlaces() {
    // Disposing stops a place lookup that is still running, so its results can't arrive after the
    // reset.
    currentPlaceQueryDisposable?.dispose()
    currentPlaceQueryDisposable = null
    queriedLocations = null
    currentQuery = null
    view?.clearPlacesAndSearch()
    if (savedLocations != null) {
      view?.showSavedPlaces(savedLocations!!)
    }
  }
  interface View: BaseView {
    fun showSavedPlaces(places: List<Store>)
    fun showFoundPlaces(places: List<Place>)
    fun showCurrentQuery(currentQuery: String)
    fun clearPlacesAndSearch()
    fun dismiss()
    fun dismissWithPlace(address: String, location: Location, name: String)
    fun dismissWithAddress(address: String)
    fun showProgress()
    fun hideProgress()
  }
}
