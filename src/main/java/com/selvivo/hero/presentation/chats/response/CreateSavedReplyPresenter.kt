/*
 * Drives a form that creates a new saved reply or edits an existing one from a title and a content
 * text. The view reports each keystroke through titleChanged and contentChanged. These store the
 * text, show the characters left and the over-limit state, and recompute whether send is allowed.
 * sendClicked then calls edit when setEditableSavedReply has supplied a reply, and create
 * otherwise. Both paths run the repository call on the IO scheduler and report back on the UI
 * scheduler.
 */
package com.selvivo.hero.presentation.chats.response

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

import timber.log.Timber

class CreateSavedReplyPresenter @Inject
constructor(
        @IO val ioScheduler: Scheduler,
        @UI val uiScheduler: Scheduler,
        val savedReplyRepository: SavedReplyRepository) : BasePresenter<CreateSavedReplyPresenter.View>() {

    // This is set only by setEditableSavedReply. When it is non-null, sendClicked edits the reply
    // with this id instead of creating a new one.
    private var savedReply: SavedReply? = null
    // These limits are checked by the change handlers and setSendState. They are public vars, so
    // the allowed lengths can be changed from outside.
    var TITLE_LIMIT = 250
    var CONTENT_LIMIT = 2500
    // The latest text reported by the view. create and edit send these fields, not the view's
    // contents.
    private var title: String = ""
    private var content: String = ""

    override fun subscribe(view: View) {
        super.subscribe(view)
        view.disableSendButton()
        // Send starts disabled because both fields are empty, and the counter starts at the full
        // content allowance of 2500.
        view.showCharactersLeft(CONTENT_LIMIT)
    }

    interface View : BaseView {
        fun showCharactersLeft(characterLimit: Int)
        fun disableSendButton()
        fun enableSendButton()
        fun showOverLimit()
        fun hideOverLimit()
        fun dismissWithReply()
        fun showProgress()
        fun hideProgress()
        fun showUnableToSaveError()
        fun dismissWithCancel()
        fun hideKeyboard()
        fun setEditTitle()
        fun setSavedReplyTitle(title: String)
        fun setSavedReplyContent(content: String)
    }

    fun titleChanged(title: String) {
        this.title = title
        // The count can go negative: a 260-character title shows -10 along with the over-limit
        // state. Title and content share one counter, so it reflects whichever field changed last.
        val charsLeft = TITLE_LIMIT - title.length
        view?.showCharactersLeft(charsLeft)

        if (title.length > TITLE_LIMIT) {
            view?.showOverLimit()
        } else {
            view?.hideOverLimit()
        }

        setSendState()
    }

    private fun setSendState() {
        // Send is enabled only when both fields are non-empty and within their limits. For
        // example, a 10-character title with empty content, or a 2501-character content, leaves
        // send disabled. Every other case also disables it.
        if (content.length in 1..CONTENT_LIMIT && title.length in 1..TITLE_LIMIT) {
            view?.enableSendButton()
        } else if (content.length > CONTENT_LIMIT || content.length > TITLE_LIMIT) {
            view?.disableSendButton()
        } else {
            view?.disableSendButton()
        }
    }

    fun contentChanged(content: String) {
        this.content = content
        val charsLeft = CONTENT_LIMIT - content.length
        view?.showCharactersLeft(charsLeft)

        if (content.length > CONTENT_LIMIT) {
            view?.showOverLimit()
        } else {
            view?.hideOverLimit()
        }

        setSendState()
    }

    fun sendClicked() {
        view?.hideKeyboard()
        view?.showProgress()
        // An existing reply takes the edit path with its id. Without one, a new reply is created.
        savedReply?.let {
            edit(it.id)
        }?: run {
            create()
        }
    }

    private fun edit(id: String) {
        // doAfterTerminate hides the progress after either success or failure. On success the view
        // is dismissed. On error it stays open and shows the save error.
        addToDisposables(savedReplyRepository.edit(id, title, content).subscribeOn(ioScheduler).observeOn(uiScheduler).doAfterTerminate(
                {
                    view?.hideProgress()
                }
        ).subscribe(
                {
                    view?.dismissWithReply()
                    Timber.v("Saved reply created")
                },
                {
                    Timber.e(it, "Create saved reply error")
                    view?.showUnableToSaveError()
                }
        ))
    }

    private fun create() {
        addToDisposables(savedReplyRepository.create(title, content).subscribeOn(ioScheduler).observeOn(uiScheduler).doAfterTerminate(
                {
                    view?.hideProgress()
                }
        ).subscribe(
                {
                    view?.dismissWithReply()
                    Timber.v("Saved reply created")
                },
                {
                    Timber.e(it, "Create saved reply error")
                    view?.showUnableToSaveError()
                }
        ))
    }

    // This only stores the reply and fills the view's fields. The title and content used for
    // sending change only when titleChanged and contentChanged are called.
    fun setEditableSavedReply(savedReply: SavedReply) {
        this.savedReply = savedReply
        view?.setEditTitle()
        view?.setSavedReplyTitle(savedReply.title)
        view?.setSavedReplyContent(savedReply.content)

    }
}
