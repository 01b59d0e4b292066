/*
 * Decides which tabs of the home tab bar appear and keeps the out-of-office display current. Home
 * and chats tabs are shown on every create. Catalog and contacts tabs are added only when the
 * settings loaded through GetSettings enable them, and associateApproved repeats that load. The
 * out-of-office check reruns on each lifecycle start, and failures from either stream are only
 * logged, leaving the view as it was.
 */
package com.selvivo.hero.presentation.widget

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.usecases.associate.OutOfOfficeChecker
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class HomeTabBarPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getSettings: GetSettings,
    private val outOfOfficeChecker: OutOfOfficeChecker,
    private val heroLogger: HeroLogger
) : BasePresenter<HomeTabBarPresenter.View>() {

    // region Lifecycle

    override fun onLifecycleCreate() {
        super.onLifecycleCreate()

        view?.showHomeTab()
        view?.showChatsTab()
        // The fixed tabs are shown first so they don't wait on the asynchronous settings load.
        loadSettings()
    }

    private fun loadSettings() {
        // Works on the IO scheduler and delivers on the UI scheduler, so the view is called only
        // from the UI thread.
        val disposable = getSettings
            .execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ result ->
                if (result.catalogEnabled) {
                    // Each flag is checked on its own, and nothing here hides a tab, so a disabled
                    // flag just adds nothing.
                    view?.showCatalogTab()
                }

                if (result.blackBookEnabled) {
                    view?.showContactsTab()
                }
            }, { exception ->
                heroLogger.e(exception)
            })
        addToDisposables(disposable)
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // Called on every start rather than once on create, so coming back to the screen refreshes
        // the out-of-office state.
        checkOutOfOffice()
    }

    // endregion

    // region User actions

    fun associateApproved() {
        // Reruns the same load as on create, so tabs enabled by the new settings get shown.
        loadSettings()
    }

    // endregion

    private fun checkOutOfOffice() {
        val disposable = outOfOfficeChecker
            .isOutOfOffice()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ outOfOffice ->
                view?.displayOutOfOffice(outOfOffice)
            }, { throwable ->
                heroLogger.e(throwable)
            })

        addToDisposables(disposable)
    }

    interface View : BaseView, LifecycleOwner {
        fun showHomeTab()
        fun showChatsTab()
        fun showCatalogTab()
        fun showContactsTab()

        fun setChatsBadgeCount(count: Int)
        fun setCatalogBadgeCount(count: Int)
        fun setContactsBadgeCount(count: Int)

        fun showArchiveSaleBadge(currencyCode: String)
        fun hideArchiveSaleBadge()

        fun displayOutOfOffice(outOfOffice: Boolean)
    }
}
