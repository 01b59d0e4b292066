/*
 * Drives the saved-reply search results screen, mostly by forwarding calls to its view.
 * checkSelectedState shows the selection button when the repository reports a selected reply and
 * hides it otherwise. sendClicked asks the view to dismiss with a reply without reading the
 * selection itself.
 */
package com.selvivo.hero.presentation.chats.response

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class SavedReplyResultsPresenter @Inject constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val savedReplyRepository: SavedReplyRepository) : BasePresenter<SavedReplyResultsPresenter.View>() {

    fun showSelectionButton() {
        view?.showSelectionButton()
    }

    fun hideSelectionButton() {
        view?.hideSelectionButton()
    }

    fun sendClicked() {
        // Unlike SavedReplyPresenter.sendClicked, this does not check that a reply is selected
        // first.
        view?.dismissWithReply()
    }

    fun performSearch(query: String) {
        view?.performSearch(query)
    }

    fun checkSelectedState() {
        if (savedReplyRepository.selected().isNotNull()) {
            view?.showSelectionButton()
        } else {
            view?.hideSelectionButton()
        }
    }

    interface View : BaseView {

        fun showSelectionButton()

        fun hideSelectionButton()

        fun dismissWithReply()

        fun performSearch(query: String)

    }

}
