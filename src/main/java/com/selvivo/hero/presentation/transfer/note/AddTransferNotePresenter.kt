/*
 * Drives the screen where a note is written for a transfer request. As the user types, it checks
 * the note's length and enables or disables the send button to match. On send, it runs
 * RequestTransfer off the UI thread and reports the result to the view. The note field is shared
 * state: noteChanged writes it, and sendClicked sends it and checks it again when the request
 * ends.
 */
package com.selvivo.hero.presentation.transfer.note

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.transfer.RequestTransfer
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

class AddTransferNotePresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val requestTransfer: RequestTransfer,
    private val liveChatRepository: LiveChatRepository
) : BasePresenter<AddTransferNotePresenter.View>() {

    companion object {
        /**
         * Inclusive upper bound for a note that can be sent, so a 90-character note leaves 0
         * characters and keeps send enabled.
         */
        const val NOTE_CHARACTER_LIMIT = 90
    }

    // region Init arguments

    lateinit var conversation: Conversation
    /**
     * Both lateinit fields must be assigned before subscribe or sendClicked runs, since reading
     * them unset throws UninitializedPropertyAccessException.
     */
    lateinit var requestedAssociates: List<TransferUser>

    // endregion

    private var note = ""

    override fun subscribe(view: View) {
        super.subscribe(view)

        // Send starts disabled because the note starts empty, which noteChanged also treats as
        // unsendable.
        view.disableSendButton()

        view.showCustomerName(liveChatRepository.getConversationStarter())
        view.showAssociates(requestedAssociates.toList())
        view.showNoteCharactersLeft(NOTE_CHARACTER_LIMIT)
    }

    // region User actions

    fun noteChanged(note: String) {
        this.note = note

        // Goes negative once over the limit: a 95-character note shows -5.
        val charactersLeft = NOTE_CHARACTER_LIMIT - note.length
        view?.showNoteCharactersLeft(charactersLeft)

        // Cleared on every change so that only the over-limit branch below shows the warning
        // again.
        view?.hideOverLimit()
        if (note.length in 1..NOTE_CHARACTER_LIMIT) {
            view?.enableSendButton()
        } else if (note.length > NOTE_CHARACTER_LIMIT) {
            view?.disableSendButton()
            view?.showOverLimit()
        } else {
            // Only the empty note reaches this branch.
            view?.disableSendButton()
        }
    }

    fun sendClicked() {
        // Disabled while the request runs so repeated taps don't send duplicate transfers;
        // doAfterTerminate re-enables it after success or error if the note is still valid.
        view?.disableSendButton()

        val conversationId = conversation.id
        // Only the ids of the chosen associates are sent with the request.
        val customerNumbers = requestedAssociates.map { it.id }

        val disposable = requestTransfer
            .execute(RequestTransfer.Params(conversationId, customerNumbers, note))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { if (note.length in 1..NOTE_CHARACTER_LIMIT) view?.enableSendButton() }
            .subscribe({ transferRequest ->
                view?.showTransferRequest(transferRequest)
            }, { exception ->
                when ((exception as? HeroException)?.error) {
                    // Only a HeroException carrying this error gets its own message; any other
                    // failure, including exceptions of other types, is logged and shown as a
                    // generic error.
                    HeroError.TransferNoAssociatesAvailable -> view?.showNoAssociatesAvailable()
                    else -> {
                        Timber.e(exception, "Unable to request transfer")
                        view?.showGenericError()
                    }
                }
            })
        disposeOnDestroy(disposable)
    }

    // endregion

    interface View : BaseView, LifecycleOwner {

        // region Send button

        fun enableSendButton()

        fun disableSendButton()

        fun showProgress()

        fun hideProgress()

        // endregion

        fun showCustomerName(name: String)

        fun showAssociates(associates: List<TransferUser>)

        fun showNoteCharactersLeft(charactersLeft: Int)

        fun showOverLimit()

        fun hideOverLimit()

        fun showTransferRequest(transferRequest: TransferRequest)

        fun showNoAssociatesAvailable()
    }
}
