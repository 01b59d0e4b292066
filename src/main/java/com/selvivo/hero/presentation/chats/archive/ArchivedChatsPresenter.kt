/*
 * Handles the archive's tabs screen. On subscribe it checks on the IO scheduler whether the
 * onboarding modal should show and, if so, counts one more showing before the view displays it.
 * Focus on the search field loads the recent searches into the view, and losing focus hides them.
 * A search, typed or picked from the recents, saves the query in a request whose result is only
 * logged and hands the query straight to the view, which opens the results. Every subscription is
 * registered with the base presenter's disposables.
 */
package com.selvivo.hero.presentation.chats.archive

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ArchiveChatsRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * The archive's tabs screen: its one-off onboarding modal, the recent searches while the search
 * field has focus, and starting a search (which is remembered).
 */
class ArchivedChatsPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val archiveChatsRepository: ArchiveChatsRepository,
    private val uxEventsRepository: UxEventsRepository
) : BasePresenter<ArchivedChatsPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)
        addToDisposables(
            Single.fromCallable { uxEventsRepository.displayArchiveModal() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ display ->
                    if (display) {
                        // The showing is counted as soon as the modal is shown, whatever the user
                        // then does with it.
                        uxEventsRepository.incrementArchiveModal()
                        this.view?.showArchiveOnboardingModal()
                    }
                }, { Timber.e(it) })
        )
    }

    fun searchFocusChanged(hasFocus: Boolean) {
        // Losing focus does not cancel a load under way; a load that finishes later still shows
        // its list.
        if (!hasFocus) {
            view?.hideRecentSearches()
            return
        }
        addToDisposables(
            archiveChatsRepository.recentSearches()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ searches ->
                    if (searches.isEmpty()) view?.showNoRecentSearches() else view?.showRecentSearches(searches)
                }, { Timber.e(it) })
        )
    }

    fun recentSearchClicked(query: String) {
        performSearch(query)
    }

    /**
     * The query is saved in the background; the search opens at once.
     */
    fun performSearch(query: String) {
        // The save has no observeOn because its callbacks only log; the search does not wait for
        // it, so a failed save still opens the results.
        addToDisposables(
            archiveChatsRepository.saveRecentSearch(query)
                .subscribeOn(ioScheduler)
                .subscribe({ Timber.v("Archive search saved") }, { Timber.e(it) })
        )
        view?.hideRecentSearches()
        view?.performSearch(query)
    }

    interface View : BaseView {
        fun performSearch(query: String)
        fun showRecentSearches(searches: List<String>)
        fun hideRecentSearches()
        fun showNoRecentSearches()
        fun showArchiveOnboardingModal()
    }
}
