/*
 * Drives the saved-reply screen that hosts the list. On attach it calls clear on the repository.
 * On resume it shows or hides the selection button depending on whether the repository reports a
 * selected reply. sendClicked hands that reply to the view, and does nothing when none is
 * selected. The remaining methods pass user actions straight to the view.
 */
package com.selvivo.hero.presentation.chats.response

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class SavedReplyPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val savedReplyRepository: SavedReplyRepository) : BasePresenter<SavedReplyPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)

        // Runs after super.subscribe, so it happens on every attach of a view.
        savedReplyRepository.clear()
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()

        checkSelectedState()
    }

    /**
     * Same check as SavedReplyResultsPresenter, based on the repository's selected() value.
     */
    fun checkSelectedState() {
        if (savedReplyRepository.selected().isNotNull()) {
            view?.showSelectionButton()
        } else {
            view?.hideSelectionButton()
        }
    }

    fun sendClicked() {
        // No selected reply means nothing is sent.
        savedReplyRepository.selected()?.let {
            view?.sendSavedReply(it)
        }
    }

    fun createSavedReplyClicked() {
        view?.showCreateSavedReply()
    }

    fun editSavedReply(reply: SavedReply) {
        view?.showEditSavedReply(reply)
    }

    fun showSelectionButton() {
        view?.showSelectionButton()
    }

    fun hideSelectionButton() {
        view?.hideSelectionButton()
    }

    fun performSearch(query: String) {
        view?.performSearch(query)
    }

    interface View : BaseView {

        fun sendSavedReply(savedReply: SavedReply)

        fun showCreateSavedReply()

        fun showEditSavedReply(reply: SavedReply)

        fun showSelectionButton()

        fun hideSelectionButton()

        fun performSearch(query: String)

    }

}
