/*
 * Loads archived chats for one ArchiveType page by page and pushes each page to the view, with
 * type-specific empty states. start sets the type, loads page 0 and subscribes to the repository's
 * refresh publisher, so it must be called first. displayMoreChats requests the next page until a
 * page comes back with no results. refresh, triggered by that publisher, rewinds the paging state
 * so the next result replaces the list. Requests run on the IO scheduler and results are delivered
 * on the UI scheduler, where onSuccess, onError and onFinish share the paging fields.
 */
package com.selvivo.hero.presentation.chats.archive

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ArchiveChatsRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.archive.ArchiveList
import com.selvivo.hero.entities.conversations.archive.ArchiveType
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class ArchivedChatListPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val archiveChatsRepository: ArchiveChatsRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<ArchivedChatListPresenter.View>() {

    /**
     * Starts at -1 so the first getChats increment requests page 0; refresh resets it to -1 for
     * the same reason.
     */
    private var chatsPage = -1
    private var numOfChats = 0
    private var type = ArchiveType.TYPE_ALL_CHATS
    private var isFinalPage = false
    /**
     * Set by refresh so the next non-empty page clears the old rows before being appended; it is
     * reset once that happens.
     */
    private var clear = false

    fun start(type: ArchiveType) {
        this.type = type
        getChats(type)

        disposeOnDestroy(
            archiveChatsRepository.refreshPublisher().subscribe {
                if (it) {
                    refresh()
                }
            }
        )
    }

    private fun getChats(type: ArchiveType) {
        // Incremented before fetching because the fetch methods read chatsPage. Only later pages
        // show the progress indicator: the first call requests page 0 with no progress, and the
        // second requests page 1 with progress.
        chatsPage++
        if (chatsPage > 0) {
            view?.showProgress()
        }

        when (type) {
            ArchiveType.TYPE_SALES -> fetchSalesOnlyChats()
            ArchiveType.TYPE_TOP_RATED -> fetchTopRatedChats()
            ArchiveType.TYPE_ALL_CHATS -> fetchAllChats()
        }
    }

    private fun refresh() {
        view?.showRefreshing()
        // Re-enables paging, which an earlier empty page may have stopped.
        isFinalPage = false
        chatsPage = -1
        clear = true
        getChats(type)
    }

    private fun fetchAllChats() {
        disposeOnDestroy(
            archiveChatsRepository
                .getAllChats(chatsPage)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { onFinish() }
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                })
        )
    }

    private fun fetchSalesOnlyChats() {
        disposeOnDestroy(
            archiveChatsRepository
                .getSalesChats(chatsPage)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { onFinish() }
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                })
        )
    }

    private fun fetchTopRatedChats() {
        disposeOnDestroy(
            archiveChatsRepository
                .getTopRated(chatsPage)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { onFinish() }
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                })
        )
    }

    private fun onSuccess(chats: ArchiveList) {
        view?.hideSkeleton()

        numOfChats = chats.totalCount

        // A total of zero means the archive is empty for this type, so the matching empty state is
        // shown instead of rows.
        if (chats.totalCount == 0) {
            when (type) {
                ArchiveType.TYPE_ALL_CHATS -> {
                    view?.showNoChats()
                }
                ArchiveType.TYPE_SALES -> {
                    view?.showNoSales()
                }
                ArchiveType.TYPE_TOP_RATED -> {
                    view?.showNoTopRated()
                }
            }
        } else if (chats.results.isEmpty()) {
            isFinalPage = true
        } else {
            if (clear) {
                view?.clear()
                clear = false
            }

            view?.showChats(chats)

            // The total is shown only with the first page, including the first page after a
            // refresh.
            if (chatsPage == 0) {
                view?.showTotalCount(chats.totalCount)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Unable to load archived chats")
        view?.showFetchChatsError()
    }

    private fun onFinish() {
        view?.hideProgress()
        view?.stopRefreshing()
    }

    fun displayMoreChats() {
        if (isFinalPage) return
        getChats(type)
    }

    fun chatClicked(archivedChat: ArchivedChat) {
        val id = archivedChat.conversation.id
        val firstName = archivedChat.conversation.conversationStarter.firstName

        when (type) {
            ArchiveType.TYPE_ALL_CHATS -> trackingRepository.trackInteractArchiveMessageAll(id)
            ArchiveType.TYPE_SALES -> trackingRepository.trackInteractArchiveMessageSales(id)
            ArchiveType.TYPE_TOP_RATED -> trackingRepository.trackInteractArchiveMessageTopRated(id)
        }

        // Opens the chat with its sale only when both a positive salesCount and a lastSaleId
        // exist; salesCount 2 with a null lastSaleId opens the plain chat.
        val lastSaleId = archivedChat.archiveAttributes.lastSaleId
        if (archivedChat.archiveAttributes.salesCount > 0 && lastSaleId != null) {
            view?.goToChatWithSale(id, firstName, lastSaleId)
        } else {
            view?.goToChat(id, firstName)
        }
    }

    fun closeClicked() {
        view?.dismiss()
    }

    fun onPullToRefresh() {
        // Does not load anything itself; the reload happens when the repository's refresh
        // publisher emits true to the subscription made in start.
        archiveChatsRepository.refresh()
    }

    interface View : BaseView {
        fun showTotalCount(totalCount: Int)
        fun showNoSales()
        fun showNoTopRated()
        fun showNoChats()
        fun showChats(archivedChats: ArchiveList)
        fun showProgress()
        fun hideProgress()
        fun showRefreshing()
        fun stopRefreshing()
        fun hideSkeleton()
        fun showFetchChatsError()
        fun goToChat(id: String, name: String)
        fun goToChatWithSale(id: String, name: String, lastSaleId: String)
        fun clear()
        fun dismiss()
    }
}
