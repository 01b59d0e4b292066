/*
 * Drives a screen that follows an outgoing transfer request while associates are asked to accept
 * it. On create it loads up to four associates into a one-element replay subject, and showWaiting
 * subscribes to that subject to fill avatar slots and start a countdown. On start it follows
 * changes to the request, storing the latest request and switching the view between waiting,
 * accepted, expired and dismissed. transferRequest must be set before onLifecycleCreate, because
 * both the load and showWaiting read it. Cancel, done, back-to-customer and countdown completion
 * each map to view calls, and cancel also runs the cancel interactor.
 */
package com.selvivo.hero.presentation.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindUntilEvent
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.transfer.CancelTransferRequest
import com.selvivo.hero.domain.interactor.transfer.GetTransferRequestAssociates
import com.selvivo.hero.domain.interactor.transfer.OutgoingTransferRequestChanges
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.subjects.ReplaySubject
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class TransferRequestPresenter @Inject constructor(@param:IO private val ioScheduler: Scheduler,
    @param:UI private val uiScheduler: Scheduler,
    private val getTransferRequestAssociates: GetTransferRequestAssociates,
    private val transferRequestChanges: OutgoingTransferRequestChanges,
    private val cancelTransfer: CancelTransferRequest, private val heroLogger: HeroLogger,
    private val trackingRepository: TrackingRepository, private val liveChatRepository: LiveChatRepository) :
    BasePresenter<TransferRequestPresenter.View>() {

    lateinit var transferRequest: TransferRequest
    /**
     * Size 1 keeps only the latest associates list, so a subscription made later in showWaiting
     * receives it at once, even if it was loaded earlier.
     */
    private val associatesSubject = ReplaySubject.createWithSize<List<User>>(1)
    private var acceptedBy : User? = null

    companion object {
        private const val MAX_AVATARS = 4
    }

    override fun onLifecycleCreate() {
        super.onLifecycleCreate()
        // This runs before the associates arrive, and its subscription to the subject draws the
        // avatars once the list is emitted.
        showWaiting()
        GetTransferRequestAssociates.Params(
            MAX_AVATARS,
            transferRequest
        ).let {
            val disposable = getTransferRequestAssociates.execute(it)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ associates ->
                    associatesSubject.onNext(associates)
                }, { throwable ->
                    heroLogger.e(throwable)
                    view?.showGenericError()
                })

            // This load is tied to destroy, while the change listener started in onLifecycleStart
            // is registered with addToDisposables instead.
            disposeOnDestroy(disposable)
        }
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // This runs on every start, so each start subscribes to the change stream again.
        listenToTransferRequestChanges()
    }

    private fun listenToTransferRequestChanges() {
        val disposable = transferRequestChanges.execute(transferRequest)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ change ->
                this.transferRequest = change.transferRequest
                this.acceptedBy = change.acceptedBy

                // The stored request is replaced before branching, so showWaiting and a later
                // cancel both work on the newest state.
                when (change.transferRequest.outcome) {
                    TransferRequest.Outcome.Pending -> showWaiting()
                    TransferRequest.Outcome.Accepted -> {
                        change.acceptedBy?.let {
                            // The second argument is the time left in milliseconds: a request
                            // expiring 60000 ms from now reports 60000. Tracking happens only when
                            // the change names an accepting user.
                            trackingRepository.trackTransferComplete(
                                change.conversation.id,
                                transferRequest.expiration.time - Date().time,
                                it.id
                            )
                        }
                        view?.showAccepted(change.acceptedBy)
                        view?.hideWaiting()
                        view?.hideExpired()
                    }
                    TransferRequest.Outcome.Declined,
                    TransferRequest.Outcome.Expired -> {
                        // Declined and Expired share this branch and use the first name of the
                        // conversation starter, whereas showFailed takes its name from
                        // liveChatRepository.
                        view?.showExpired(change.conversation.conversationStarter.firstName)
                        view?.hideWaiting()
                        view?.hideAccepted()
                    }
                    TransferRequest.Outcome.Cancelled -> {
                        view?.dismiss()
                    }
                }
            }, { throwable ->
                Timber.e(throwable)
                view?.showGenericError()
            })
        addToDisposables(disposable)
    }

    fun cancelClicked() {
        // The button stays disabled while the call runs, and doAfterTerminate re-enables it after
        // both success and error.
        view?.disableCancelButton()
        val disposable = cancelTransfer.execute(transferRequest)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.enableCancelButton() }
            .subscribe({
                view?.dismissAfterCancel()
            }, { throwable ->
                heroLogger.e(throwable)
                // Errors other than HeroException are logged and shown as a generic error.
                if (throwable is HeroException) {
                    // Declined, failed and expired errors show the failed state. Cancelled, closed
                    // and any other HeroError close the screen as though the cancel succeeded.
                    // Accepted shows the accepted state without a user.
                    when (throwable.error) {
                        HeroError.TransferRequestDeclined,
                        HeroError.TransferRequestFailed,
                        HeroError.TransferRequestExpired -> showFailed()
                        HeroError.TransferRequestCancelled,
                        HeroError.TransferRequestClosed -> view?.dismissAfterCancel()
                        HeroError.TransferRequestAccepted -> {
                            view?.showAccepted(null)
                            view?.hideWaiting()
                            view?.hideExpired()
                        }
                        else -> view?.dismissAfterCancel()
                    }
                } else {
                    view?.showGenericError()
                }
            })

        addToDisposables(disposable)
    }

    fun doneClicked() {
        view?.dismissAfterTransfer()
    }

    fun backToCustomerClicked() {
        view?.dismiss()
    }

    fun countdownComplete() {
        // When the local countdown ends, the failed state is shown without waiting for an Expired
        // change from the stream.
        showFailed()
    }

    private fun showFailed() {
        view?.showExpired(liveChatRepository.getConversationStarter())
        view?.hideWaiting()
        view?.hideAccepted()
    }

    private fun showWaiting() {
        view?.hideExpired()
        view?.hideAccepted()

        // All values are milliseconds. For example, with creation at 0, expiration at 120000 and
        // now at 90000, the total is 120000 and 30000 is left. When nothing is left, the waiting
        // view is not shown, but the expired and accepted views are still hidden.
        val totalDuration = transferRequest.expiration.time - transferRequest.creation.time
        val timeLeft = transferRequest.expiration.time - Date().time
        if (timeLeft > 0) {
            view?.showWaiting(totalDuration, timeLeft)
        }

        // Each call adds a new subscription that lasts until the view reaches ON_DESTROY, and each
        // one receives the replayed list.
        view?.let {
            associatesSubject
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .bindUntilEvent(it, Lifecycle.Event.ON_DESTROY)
                .subscribe { associates ->
                    // One slot per requested user, filled with the images of the known associates
                    val availableAssociates = associates
                        .filter { associate -> transferRequest.requestedUserIds.contains(associate.id) }
                        .map(User::image)
                        .foldIndexed(MutableList(transferRequest.requestedUserIds.size) { "" }) { index, list, item ->
                            list[index] = item.orEmpty()
                            list
                        }

                    // The fold makes one slot per requested id and writes the matching images in
                    // order. For example, 3 ids with matching images "a" and null give ["a", "",
                    // ""]. The else branch handles counts above three: with 5 ids, the
                    // three-avatar layout is shown and the remaining count is 5 - 2 = 3.
                    when (transferRequest.requestedUserIds.size) {
                        1 -> view?.showSingleAssociatePool(availableAssociates.firstOrNull())
                        2 -> view?.showTwoAssociatesPool(availableAssociates)
                        3 -> view?.showThreeAssociatesPool(availableAssociates)
                        else -> {
                            view?.showThreeAssociatesPool(availableAssociates)
                            view?.showRemainingAssociatesPool(transferRequest.requestedUserIds.size - 2)
                        }
                    }
                }
        }
    }

    /**
     * The presenter takes no action on back presses.
     */
    fun backPressed() {}

    /**
     * The view must be a LifecycleOwner because showWaiting binds its subscription to the view's
     * ON_DESTROY event.
     */
    interface View : BaseView, LifecycleOwner {
        fun dismiss()
        fun dismissAfterCancel()
        fun dismissAfterTransfer()
        fun disableCancelButton()
        fun enableCancelButton()
        fun showSingleAssociatePool(url : String?)
        fun showTwoAssociatesPool(avatars: List<String>)
        fun showThreeAssociatesPool(avatars: List<String>)
        fun showRemainingAssociatesPool(additionalAssociates: Int)
        fun showWaiting(totalTime: Long, timeLeft: Long)
        fun hideWaiting()
        fun showExpired(customer: String)
        fun hideExpired()
        fun showAccepted(acceptedBy : User?)
        fun hideAccepted()
    }
}
