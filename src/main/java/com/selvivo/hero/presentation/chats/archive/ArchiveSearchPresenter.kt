package com.selvivo.hero.presentation.chats.archive

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ArchiveChatsRepository
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchList
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchResult
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/**
 * The archive's search results: the matching chats of one query, page by page, the recent
 * searches while the search field has focus, and a new search from there (which is remembered).
 */
class ArchiveSearchPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val archiveChatsRepository: ArchiveChatsRepository
) : BasePresenter<ArchiveSearchPresenter.View>() {

    private var query = ""

    /**
     * Starts at -1 so the first page loaded is page 0.
     */
    private var page = -1
    private var isFinalPage = false

    /**
     * The page request under way, if any. A new query drops it, so results of the old query never
     * reach the new list.
     */
    private var pageRequest: Disposable? = null

    /**
     * Shows the results of a query that the archive screen has already saved as a recent search.
     */
    fun start(query: String) {
        search(query)
    }

    // region - Recent searches

    fun searchFocusChanged(hasFocus: Boolean) {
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
     * The query is saved in the background; its results load at once.
     */
    fun performSearch(query: String) {
        addToDisposables(
            archiveChatsRepository.saveRecentSearch(query)
                .subscribeOn(ioScheduler)
                .subscribe({ Timber.v("Archive search saved") }, { Timber.e(it) })
        )
        view?.hideRecentSearches()
        search(query)
    }

    // endregion

    // region - Results

    private fun search(query: String) {
        pageRequest?.dispose()
        pageRequest = null
        this.query = query
        page = -1
        isFinalPage = false
        view?.clear()
        view?.showQuery(query)
        loadNextPage()
    }

    /**
     * Asked while the list scrolls near its end; ignored while a page loads or after the last one.
     */
    fun displayMoreResults() {
        if (isFinalPage || pageRequest != null) return
        loadNextPage()
    }

    private fun loadNextPage() {
        page++
        view?.showProgress()
        val request = archiveChatsRepository.search(query, page)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                pageRequest = null
                view?.hideProgress()
            }
            .subscribe({ onResults(it) }, { onError(it) })
        pageRequest = request
        addToDisposables(request)
    }

    private fun onResults(results: ArchiveSearchList) {
        // A zero total means nothing matches; a non-zero total with an empty page means paging
        // went past the end.
        if (results.totalCount == 0) {
            view?.showNoResults(query)
        } else if (results.results.isEmpty()) {
            isFinalPage = true
        } else {
            view?.showResults(results.results)
        }
    }

    private fun onError(throwable: Throwable) {
        page--
        Timber.e(throwable, "Unable to search archived chats")
        view?.showGenericError()
    }

    /**
     * Opens the chat at the message the search matched.
     */
    fun resultClicked(result: ArchiveSearchResult) {
        val messageIndex = result.chat.search?.metadata?.messageIndex ?: -1L
        view?.goToChat(result.chat.conversation.id, result.name, messageIndex)
    }

    // endregion

    interface View : BaseView {
        fun showQuery(query: String)
        fun clear()
        fun showResults(results: List<ArchiveSearchResult>)
        fun showNoResults(query: String)
        fun showProgress()
        fun hideProgress()
        fun showRecentSearches(searches: List<String>)
        fun hideRecentSearches()
        fun showNoRecentSearches()
        fun goToChat(id: String, name: String, messageIndex: Long)
    }
}
