/*
 * Drives the chats tab view from two RxJava pipelines started in subscribe: the settings decide
 * whether the archive entry shows, and the conversation list comes first from the cache and then
 * from each stream event. Both run on the IO scheduler, deliver on the UI scheduler and are
 * registered with the base presenter's disposables. The list and the two account flags are held as
 * state, and displayChats picks one screen state from them whenever the list changes or
 * associateApproved runs. The setters only store the flags without redrawing, so a flag set after
 * the last redraw shows only with the next list or approval.
 */
package com.selvivo.hero.presentation.chats.active

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The chats tab: the associate's active conversations as they change, the entry to the archive
 * when the retailer has it on, and what to show instead while waiting for approval or deactivated.
 */
class ChatsPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val activeChatsStream: ActiveChatsStream,
    private val getSettings: GetSettings
) : BasePresenter<ChatsPresenter.View>() {

    /**
     * Cleared by associateApproved; setWaitingForApproval can set it either way without a redraw.
     */
    private var waitingForApproval = false
    private var deactivated = false
    /**
     * Starts empty, so a redraw before the first list arrives shows an empty state rather than
     * chats.
     */
    private var conversations: List<Conversation> = emptyList()

    fun setWaitingForApproval(waitingForApproval: Boolean) {
        this.waitingForApproval = waitingForApproval
    }

    fun setDeactivated(deactivated: Boolean) {
        this.deactivated = deactivated
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        // Loading stays until the first list (the cached one) reaches displayChats or the list
        // pipeline fails; the settings request does not affect it.
        view.showLoading()
        getSettings.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ settings ->
                if (settings.archiveEnabled) this.view?.showArchive() else this.view?.hideArchive()
            }, { Timber.e(it) })
            .addToDisposables()

        // The cached list shows at once; the stream then replaces it on every change.
        Observable.fromCallable { activeChatsStream.activeChats(fromCache = true) }
            .concatWith(activeChatsStream.events())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                conversations = it
                displayChats()
            }, {
                // An error ends the list pipeline, so no further stream changes arrive until
                // subscribe runs again.
                Timber.e(it)
                this.view?.showGenericError()
            })
            .addToDisposables()
    }

    /**
     * Once approved, the empty state no longer says the account is waiting.
     */
    fun associateApproved() {
        waitingForApproval = false
        displayChats()
    }

    fun chatClicked(conversation: Conversation) {
        view?.openChat(conversation.id)
    }

    fun archiveClicked() {
        view?.openArchive()
    }

    private fun displayChats() {
        when {
            // The order decides: deactivated wins over everything, and any conversation hides the
            // waiting state; for example, waiting for approval with two chats still shows the two
            // chats.
            deactivated -> view?.showDeactivated()
            conversations.isNotEmpty() -> view?.showChats(conversations)
            waitingForApproval -> view?.showWaitingForApproval()
            else -> view?.showNoChats()
        }
    }

    interface View : BaseView, LifecycleOwner {
        fun showLoading()
        fun showChats(conversations: List<Conversation>)
        fun showNoChats()
        fun showWaitingForApproval()
        fun showDeactivated()
        fun showArchive()
        fun hideArchive()
        fun openChat(conversationId: String)
        fun openArchive()
    }
}
