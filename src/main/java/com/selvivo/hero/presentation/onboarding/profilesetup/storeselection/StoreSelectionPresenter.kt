/*
 * Lets the user pick their store from a retailer's list during profile setup, with search
 * filtering and a Done action that is enabled only while a store is selected. Subscribing starts
 * loadUser, which reads the user's saved store id and then calls fetchStores even if the user
 * lookup fails. fetchStores fills stores, copies it into displayingStores and preselects the store
 * whose id matches the saved one. nextClicked saves the selection and then completes the
 * store-selector step. displayStores pushes the visible list and the selection to the view after
 * each change.
 */
package com.selvivo.hero.presentation.onboarding.profilesetup.storeselection

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.onboarding.CompleteProfileStep
import com.selvivo.hero.domain.interactor.onboarding.GetRetailerStores
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class StoreSelectionPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val getRetailerStores: GetRetailerStores,
        private val userRepository: UserRepository,
        private val completeProfileStep: CompleteProfileStep
) : BasePresenter<StoreSelectionPresenter.View>() {

    /**
     * Full list from the last successful fetch; displayingStores is the filtered subset actually
     * shown.
     */
    private val stores = ArrayList<Store>()
    private val displayingStores = ArrayList<Store>()
    /**
     * Decides whether Done is enabled; null means nothing is chosen.
     */
    private var selectedStore: Store? = null
    /**
     * Saved store id from the user record, used only to preselect a store once the list arrives.
     * It stays null if fetchUser fails.
     */
    private var previouslySelectedStoreId: String? = null

    override fun subscribe(view: View) {
        super.subscribe(view)

        loadUser()
    }

    /**
     * Re-applies the Done state on resume so the menu item matches selectedStore.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()

        if (selectedStore.isNotNull()) {
            view?.enableDone()
        } else {
            view?.disableDone()
        }

        view?.displayDoneMenuItem()
    }

    fun nextClicked() {
        if (selectedStore == null) return

        val screenName = ProfileStep.LocalScreen.StoreSelector.screenName

        // Disabling Done blocks a second submit while the save runs; the error path re-enables it.
        view?.disableDone()

        // andThen subscribes to the step completion only after updateStore succeeds, so the step
        // is never completed for an unsaved store.
        val disposable = Completable.fromCallable {
            userRepository.updateStore(selectedStore!!)
        }.andThen(
                completeProfileStep.execute(CompleteProfileStep.Params(screenName = screenName))
        ).subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.i("Selected stores")
                }, { error ->
                    view?.enableDone()

                    Timber.e(error, "Unable to select stores")

                    view?.showStoresSelectedError()
                })

        addToDisposables(disposable)
    }

    /**
     * Case-insensitive substring match on the name, so the query "mall" matches "Main MALL Store".
     * An empty query matches every store, because every string contains the empty string.
     */
    fun filterStores(query: String) {
        displayingStores.clear()

        val filteredStores = stores.filter {
            it.name.contains(query, ignoreCase = true)
        }

        displayingStores.addAll(filteredStores)

        displayStores()
    }

    /**
     * Only resets the view's filter and search state, then redraws displayingStores unchanged.
     */
    fun clearSearch() {
        view?.clearFilter()
        view?.disableSearch()

        displayStores()
    }

    fun setSelectedStore(store: Store?) {
        selectedStore = store
        displayStores()

        if (store.isNotNull()) {
            view?.enableDone()
        } else {
            view?.disableDone()
        }
    }

    fun focusChanged(focus: Boolean) {
        if (focus) {
            view?.enableSearch()
        } else {
            clearSearch()
        }
    }

    fun loadUser() {
        val disposable = Single.fromCallable {
            userRepository.fetchUser()
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    previouslySelectedStoreId = result.storeId

                    fetchStores()
                }, {
                    fetchStores()
                })

        addToDisposables(disposable)
    }

    fun fetchStores() {
        view?.showStoresProgress()

        val disposable = getRetailerStores.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { view?.hideStoresProgress() }
                .subscribe({ result ->
                    stores.clear()
                    stores.addAll(result)

                    displayingStores.clear()
                    displayingStores.addAll(stores)

                    // firstOrNull yields null when no id matches or previouslySelectedStoreId is
                    // null, which leaves nothing selected.
                    selectedStore = stores.firstOrNull { it.id == previouslySelectedStoreId }

                    if (selectedStore.isNotNull()) {
                        view?.enableDone()
                    }

                    displayStores()
                }, { error ->
                    error.printStackTrace()

                    view?.showLoadStoresError()
                })

        addToDisposables(disposable)
    }

    private fun displayStores() {
        // The empty state is based on displayingStores, so a filter with no matches shows the
        // no-stores view even when stores is not empty.
        if (displayingStores.isNotEmpty()) {
            view?.hideNoStores()
        } else {
            view?.showNoStores()
        }

        view?.showStores(stores = displayingStores, selectedStore = selectedStore)
    }

    interface View : BaseView, LifecycleOwner {

        fun showStores(stores: List<Store>, selectedStore: Store?)

        fun enableDone()

        fun disableDone()

        fun disableSearch()

        fun enableSearch()

        fun clearFilter()

        fun showNoStores()

        fun hideNoStores()

        fun showStoresProgress()

        fun hideStoresProgress()

        fun showLoadStoresError()

        fun showStoresSelectedError()

        fun displayDoneMenuItem()

    }
}
