/*
 * Pages saved replies from the repository for one filter and an optional search query, and keeps
 * the accumulated list that it pushes to the view. setType must come first: it stores the filter
 * and subscribes to the repository's selection and deletion streams, and fetchMore does nothing
 * while the filter is null. refresh and query reset paging and run a clearing fetch, whose result
 * replaces the list and the total before onSuccess appends the page. Swipe-to-delete, undo and
 * deleteReply edit the same list and total, and showError picks an empty state from the query and
 * filter.
 */
package com.selvivo.hero.presentation.chats.response

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SavedReplyFilter
import com.selvivo.hero.entities.remote.PagedResponse
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

class SavedReplyListPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val savedReplyRepository: SavedReplyRepository) : BasePresenter<SavedReplyListPresenter.View>() {

    /**
     * Page size sent with every fetch, and the step by which the loaded count grows per page.
     */
    private val size = 20

    /**
     * Zero-based page index, advanced only by onSuccess and reset to 0 by refresh and query.
     */
    private var nextPageToFetch = 0
    private var isFinalPage = false

    /**
     * Reassigned with a new list on every change, though the selection handler sets each item's
     * selected flag in place.
     */
    internal var savedReplies = emptyList<SavedReply>()
    /**
     * Stays -1 until a clearing fetch stores the server total, so the delete handler can tell that
     * no total has been shown yet.
     */
    private var totalCount = -1

    /**
     * While null, fetchMore starts no request and showError shows the generic error.
     */
    private var type: SavedReplyFilter? = null

    private var selectedItem: SavedReply? = null

    /**
     * When non-null, empty results show the search empty state instead of the filter's empty
     * state.
     */
    private var query: String? = null

    private var deleteDisposable: Disposable? = null
    private var selectionDisposable: Disposable? = null
    /**
     * Tracks the current page request, so fetchMore can tell whether one is still running.
     */
    private var fetchDisposable: Disposable? = null

    fun setType(type: SavedReplyFilter) {
        this.type = type

        subscribeToChanges()
    }

    /**
     * Earlier subscriptions are disposed first, so calling setType again does not leave duplicate
     * handlers.
     */
    fun subscribeToChanges() {
        selectionDisposable?.dispose()

        deleteDisposable?.dispose()

        // Each emitted id marks the loaded reply with the same id as selected and clears the flag
        // on all the others, then redraws the list.
        selectionDisposable = savedReplyRepository.selection()
                .subscribe { id ->
                    savedReplies.forEach { it.selected = it.id == id }

                    view?.updateSavedReplies(savedReplies)
                }.apply {
                    disposeOnPause(this)
                }

        // Deletions change the list only for the CUSTOM and ALL filters; a TEAM list ignores them.
        deleteDisposable = savedReplyRepository.deleted()
                .subscribe { id ->
                    if (type == SavedReplyFilter.CUSTOM || type == SavedReplyFilter.ALL) {
                        savedReplies = savedReplies.copy()
                                .filter { it.id != id }
                        // For example, a total of 12 becomes 11; before any clearing fetch it
                        // drops from -1 to -2, and the check below keeps that off the view.
                        totalCount -= 1

                        if (totalCount >= 0) view?.setTotal(totalCount)

                        view?.updateSavedReplies(savedReplies)
                        // Removing the last loaded reply shows the empty state for the current
                        // query or filter.
                        if (savedReplies.isEmpty()) {
                            showError()
                        }
                    }
                }.apply {
                    disposeOnPause(this)
                }
    }

    /**
     * The old list stays on screen until the response arrives, because the clearing happens in the
     * success handler.
     */
    fun refresh() {
        nextPageToFetch = 0
        isFinalPage = false

        fetchMore(true)
    }

    fun query(query: String) {
        this.query = query

        nextPageToFetch = 0
        isFinalPage = false

        view?.showSearchQuery(query)

        fetchMore(true)
    }

    private fun isSearch(): Boolean {
        return query != null
    }

    fun isFinalPage(): Boolean {
        return isFinalPage
    }

    fun fetchMore(clear: Boolean = false) {
        // refresh and query reset this flag before calling, so only plain paging calls stop here.
        if (isFinalPage) return
        // A page fetch in flight is not started twice; a clearing fetch replaces it.
        if (!clear && fetchDisposable?.isDisposed == false) return
        // Only a clearing fetch reaches this point with a request still running, and that request
        // is replaced.
        fetchDisposable?.dispose()

        type?.let { type ->
            val fetch = savedReplyRepository.fetch(type, nextPageToFetch, size, query)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.stopLoading() }
                    .subscribe({
                        // Clearing happens here instead of at subscribe, so a failed refresh keeps
                        // the old list.
                        if (clear) {
                            savedReplies = emptyList()
                            view?.clear()
                            totalCount = it.totalCount
                            view?.setTotal(it.totalCount)
                        }

                        onSuccess(it)
                    }, {
                        it.printStackTrace()

                        showError()
                    })

            // Both registered with the base presenter and kept for the in-flight check above.
            addToDisposables(fetch)
            fetchDisposable = fetch
        }
    }

    internal fun onSuccess(response: PagedResponse<List<SavedReply>>) {
        nextPageToFetch += 1
        // Computed before appending: a total of 45 with 20 loaded and 20 received gives 45 <= 40,
        // which is false; on the next page, 40 loaded plus 5 received gives 45 <= 45, which is
        // true.
        isFinalPage = response.totalCount <= savedReplies.size + response.response.size
        savedReplies = savedReplies.copy() + response.response

        view?.showSavedReplies(savedReplies)
        if (savedReplies.isEmpty()) {
            showError()
        }
    }

    private fun showError() {
        // An empty search result takes priority over the filter's empty state.
        if (isSearch()) {
            view?.showEmptySearchResults()
        } else {
            // Any other filter value shows nothing.
            when (type) {
                null -> view?.showGenericError()
                SavedReplyFilter.ALL -> view?.showEmptyStateAll()
                SavedReplyFilter.TEAM -> view?.showEmptyStateTeam()
                SavedReplyFilter.CUSTOM -> view?.showEmptyStateCustom()
                else -> {}
            }
        }
    }

    /**
     * Updates the repository's selection and this presenter's send-button state together.
     */
    fun itemClicked(reply: SavedReply, selected: Boolean) {

        if (selected) {
            savedReplyRepository.setSelected(reply)
            selectReply(reply)
        } else {
            savedReplyRepository.deselected()
            deselectReply()
        }
    }

    private fun selectReply(response: SavedReply) {
        selectedItem = response
        view?.enableSendButton()
    }

    private fun deselectReply() {
        selectedItem = null
        view?.disableSendButton()
    }

    fun onSwipeToDelete(reply: SavedReply) {
        // The position is captured before the repository is told, so undo can put the reply back
        // where it was.
        view?.showUndo(reply, savedReplies.indexOfFirst { it.id == reply.id })

        savedReplyRepository.deleteSavedReply(reply)
    }

    /**
     * Inserts at the given index and raises the total, reversing the list and count changes of a
     * delete.
     */
    fun undoDeleteReply(reply: SavedReply, index: Int) {
        savedReplies = savedReplies.copy()
                .toMutableList()
                .apply {
                    add(index, reply)
                }

        view?.showSavedReplies(savedReplies)

        totalCount += 1
        view?.setTotal(totalCount)

        if (savedReplies.isEmpty()) {
            showError()
        }
    }

    /**
     * On failure the reply is put back at its old index through undoDeleteReply, and a generic
     * error is shown.
     */
    fun deleteReply(reply: SavedReply, index: Int) {
        savedReplyRepository.delete(reply.id)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.v("Saved reply ${reply.id} deleted")
                }, {
                    Timber.e(it, "Saved reply ${reply.id} delete error")
                    undoDeleteReply(reply, index)
                    view?.showGenericError()
                }).apply {
                    addToDisposables(this)
                }
    }

    fun editSavedReply(reply: SavedReply) {
        view?.editSavedReply(reply)
    }

    fun createSavedReplyClicked() {
        view?.createSavedReply()
    }

    interface View : BaseView {

        fun showLoading()

        fun showSavedReplies(replies: List<SavedReply>)

        fun showEmptyStateAll()

        fun showEmptyStateTeam()

        fun showEmptyStateCustom()

        fun clear()

        fun enableSendButton()

        fun disableSendButton()

        fun stopLoading()

        fun showUndo(reply: SavedReply, index: Int)

        fun updateSavedReplies(savedReplies: List<SavedReply>)

        fun setTotal(totalCount: Int)

        fun editSavedReply(reply: SavedReply)

        fun createSavedReply()

        fun showEmptySearchResults()

        fun showSearchQuery(query: String)

    }

}
