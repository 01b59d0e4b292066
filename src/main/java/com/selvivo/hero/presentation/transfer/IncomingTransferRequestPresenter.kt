/*
 * Runs the screen that offers an incoming transfer request. It counts down to expiry, loads the
 * request's creator and the current user, and listens for outcome changes while the screen is
 * resumed. It also drives the accept and decline flows. subscribe starts the countdown and lookups
 * only if transferRequest was set beforehand; otherwise the view shows the request as ended.
 * Declining goes through a bottom sheet: picking an option arms a CompletableSubject, and the
 * decline call runs only once the view reports that the sheet was dismissed.
 */
package com.selvivo.hero.presentation.transfer

import androidx.lifecycle.LifecycleOwner

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.transfer.AcceptTransferRequest
import com.selvivo.hero.domain.interactor.transfer.DeclineTransferRequest
import com.selvivo.hero.domain.interactor.transfer.ReadTransferRequest
import com.selvivo.hero.domain.interactor.transfer.TransferRequestChanges
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Blocking work is subscribed on ioScheduler and results are observed on uiScheduler, so view
 * calls happen on the scheduler injected as UI.
 */
class IncomingTransferRequestPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val acceptTransferRequest: AcceptTransferRequest,
    private val declineTransferRequest: DeclineTransferRequest,
    private val transferRequestChanges: TransferRequestChanges,
    private val readTransferRequest: ReadTransferRequest,
    private val heroApi: HeroApi,
    private val userRepository: UserRepository
) : BasePresenter<IncomingTransferRequestPresenter.View>() {

    interface View : BaseView, LifecycleOwner {

        fun playInitialSound()

        fun playSecondUpdateSound()

        fun updateExpiryLabel(expiresIn: Long)

        fun showRequestedBy(associate: User, noteText: String)

        fun showRequestEnded()

        fun showRequestClaimed()

        fun showAcceptingProgress()

        fun hideAcceptingProgress()

        fun showConversation(conversation: Conversation)

        fun dismiss()

        fun showDeclineBottomSheet(url: String?)

        fun dismissDeclineBottomSheet()

        fun showDecliningProgress()

        fun hideDecliningProgress()

        fun showAssociateAvatar(url: String)

    }

    /**
     * Must be assigned before subscribe. Every flow below is wrapped in transferRequest?.let, so a
     * null request turns them into no-ops.
     */
    var transferRequest: TransferRequest? = null
    /**
     * Set by acceptClicked and never cleared in this class. After an accept starts, an Accepted
     * outcome from the change stream no longer shows the claimed message.
     */
    private var accepting = false
    /**
     * Holds the decline option the user chose until the bottom sheet reports its dismissal.
     */
    private var declineDismissSubject: CompletableSubject? = null
    /**
     * Filled by getUser. It is null until that fetch succeeds, so a decline sheet opened earlier
     * receives null.
     */
    private var associateAvatar: String? = null
    /**
     * Tracks whether declineClicked has opened the sheet. declineBottomSheetDismissed clears it.
     */
    private var declinePaneShowing = false

    override fun subscribe(view: View) {
        super.subscribe(view)

        // With a request, the countdown and both user lookups start together; they are independent
        // and can finish in any order.
        if (transferRequest != null) {
            startUpdatingTimeLeft()
            getCreator()
            getUser()
        } else {
            view.showRequestEnded()
        }
    }

    private fun getCreator() {
        // Fetches the creator's profile on the IO scheduler and shows it with the request's note.
        // Failures are only logged.
        transferRequest?.let { transferRequest ->
            Single
                .fromCallable { heroApi.user(transferRequest.creator) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ user ->
                    view?.showRequestedBy(user, transferRequest.note)
                }, { error ->
                    Timber.e(error)
                })
                .let(this::addToDisposables)
        }
    }

    private fun getUser() {
        Single
            .fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ user ->
                associateAvatar = user.image
                // The avatar is shown only when the fetched user has an image.
                associateAvatar?.let { url ->
                    view?.showAssociateAvatar(url)
                }
            }, { error ->
                Timber.e(error)
            })
            .let(this::addToDisposables)
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        // The change stream is restarted on every resume because disposeOnPause tears it down on
        // each pause.
        listenToTransferRequestChanges()
    }

    private fun listenToTransferRequestChanges() {
        // startWith replays the stored request first, so its known outcome is applied at once; for
        // example, an already expired request shows the ended state on resume.
        transferRequest?.let { transferRequest ->
            transferRequestChanges.execute(transferRequest)
                .startWith(transferRequest)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ transferRequest ->
                    handleTransferRequestOutcome(transferRequest.outcome)
                }, { error ->
                    Timber.e(error, "Unable to get transfer request changes")
                    // On error it re-subscribes, which replays the stored request again before new
                    // changes arrive.
                    listenToTransferRequestChanges()
                })
                .let(this::disposeOnPause)
        }
    }

    /**
     * Cancelled and Expired both show the ended state. Accepted shows the claimed state only if
     * this user has not pressed accept. Any other outcome is ignored.
     */
    fun handleTransferRequestOutcome(outcome: TransferRequest.Outcome) {
        when (outcome) {
            TransferRequest.Outcome.Cancelled,
            TransferRequest.Outcome.Expired -> {
                view?.showRequestEnded()
            }
            TransferRequest.Outcome.Accepted -> {
                if (!accepting) {
                    view?.showRequestClaimed()
                }
            }
            else -> {
            }
        }
    }

    fun acceptClicked() {
        accepting = true
        view?.showAcceptingProgress()
        // Progress is shown before the null check, so with no request it stays visible.
        transferRequest?.let { transferRequest ->
            acceptTransferRequest.execute(transferRequest)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    // doAfterTerminate hides the progress on both success and error.
                    view?.hideAcceptingProgress()
                }
                .subscribe({ conversation ->
                    view?.showConversation(conversation)
                }, { error ->
                    Timber.e(error, "Unable to accept transfer request")
                    if (error is HeroException) {
                        when (error.error) {
                            // These errors mean the request was already settled elsewhere. The
                            // request is marked read first and then mapped to a claimed or ended
                            // message.
                            HeroError.TransferRequestDeclined,
                            HeroError.TransferRequestFailed,
                            HeroError.TransferRequestExpired,
                            HeroError.TransferRequestAccepted,
                            HeroError.TransferRequestCancelled,
                            HeroError.TransferRequestClosed -> {
                                readAndHandleError(error.error)
                            }
                            else -> {
                                view?.showGenericError()
                            }
                        }
                    } else {
                        view?.showGenericError()
                    }
                })
                .let(this::disposeOnDestroy)
        }
    }


    /**
     * Only arms the decline and closes the sheet. decline(false) runs when
     * declineBottomSheetDismissed completes the subject. A new subject replaces any earlier one,
     * so only the last choice fires.
     */
    fun declineOnlyClicked() {
        declineDismissSubject = CompletableSubject.create()
        declineDismissSubject?.subscribe({
            decline(false)
        })?.let(this::disposeOnDestroy)
        view?.dismissDeclineBottomSheet()
    }

    /**
     * Same as declineOnlyClicked, but the decline asks to go unavailable.
     */
    fun declineAndGoAvailableClicked() {
        declineDismissSubject = CompletableSubject.create()
        declineDismissSubject?.subscribe({
            decline(true)
        })?.let(this::disposeOnDestroy)
        view?.dismissDeclineBottomSheet()
    }

    /**
     * First press opens the sheet with the cached avatar. A second press while it is open asks the
     * view to close it.
     */
    fun declineClicked() {
        if (!declinePaneShowing) {
            view?.showDeclineBottomSheet(associateAvatar)
            declinePaneShowing = true
        } else {
            view?.dismissDeclineBottomSheet()
        }
    }

    /**
     * goUnavailable is passed with the request id in DeclineTransferRequest.Params. A successful
     * decline dismisses the screen.
     */
    private fun decline(goUnavailable: Boolean) {
        view?.showDecliningProgress()
        transferRequest?.let { transferRequest ->
            declineTransferRequest.execute(DeclineTransferRequest.Params(transferRequest.id, goUnavailable))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    view?.hideDecliningProgress()
                }
                .subscribe({
                    view?.dismiss()
                }, { error ->
                    Timber.e(error, "Unable to accept transfer request, dismissing view")
                    // For errors meaning the request is already closed, the request is marked read
                    // and the screen dismissed. Other errors show the generic error and leave the
                    // screen open.
                    if (error is HeroException) {
                        when (error.error) {
                            HeroError.TransferRequestDeclined,
                            HeroError.TransferRequestFailed,
                            HeroError.TransferRequestExpired,
                            HeroError.TransferRequestAccepted,
                            HeroError.TransferRequestCancelled,
                            HeroError.TransferRequestClosed -> {
                                readAndDismiss()
                            }
                            else -> {
                                view?.showGenericError()
                            }
                        }
                    } else {
                        view?.showGenericError()
                    }
                })
                .let(this::disposeOnDestroy)
        }
    }

    /**
     * Dismisses whether or not marking the request as read succeeds.
     */
    private fun readAndDismiss() {
        transferRequest?.let { transferRequest ->
            readTransferRequest.execute(transferRequest)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view?.dismiss()
                }, { error ->
                    view?.dismiss()
                })
                .let(this::addToDisposables)
        }
    }


    /**
     * Marks the request read, then picks the message. TransferRequestAccepted shows claimed, the
     * other closing errors show ended, and anything else dismisses. A failed read also dismisses.
     */
    private fun readAndHandleError(heroError: HeroError) {
        transferRequest?.let { transferRequest ->
            readTransferRequest.execute(transferRequest)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    when {
                        heroError == HeroError.TransferRequestAccepted -> view?.showRequestClaimed()
                        heroError == HeroError.TransferRequestDeclined ||
                                heroError == HeroError.TransferRequestFailed ||
                                heroError == HeroError.TransferRequestExpired ||
                                heroError == HeroError.TransferRequestCancelled ||
                                heroError == HeroError.TransferRequestClosed -> view?.showRequestEnded()
                        else -> view?.dismiss()
                    }
                }, { error ->
                    view?.dismiss()
                })
                .let(this::addToDisposables)
        }
    }

    /**
     * Completing the subject runs the armed decline synchronously, before the field is cleared. If
     * the sheet closes without a choice, the subject is null and nothing is declined.
     */
    fun declineBottomSheetDismissed() {
        declinePaneShowing = false
        declineDismissSubject?.onComplete()
        declineDismissSubject = null
    }

    fun acknowledgeRequestClaimed() {
        view?.dismiss()
    }

    fun acknowledgeRequestEnded() {
        view?.dismiss()
    }

    /**
     * Plays the initial sound and sets the label once. The ticks only check for expiry and never
     * update the label again.
     */
    private fun startUpdatingTimeLeft() {
        transferRequest?.let { transferRequest ->
            view?.playInitialSound()
            // Label value is milliseconds left; an expiration 30 s ahead gives about 30000.
            view?.updateExpiryLabel(transferRequest.expiration.time - Date().time)
            // Ticks every second starting immediately. Each tick is mapped to milliseconds left.
            // takeUntil lets the first negative value through and then completes, so
            // showRequestEnded fires once.
            Flowable
                .interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                // Maps each tick to the milliseconds left until the request expires
                .compose<Long> { upstream ->
                    upstream.map { transferRequest.expiration.time - Date().time }
                }
                .takeUntil(Predicate<Long> { timeLeft -> timeLeft < 0 })
                .subscribe({ timeLeft ->
                    if (timeLeft < 0) {
                        view?.showRequestEnded()
                    }
                })
                .let(this::disposeOnDestroy)
        }
    }

    /**
     * Both this and onSecondUpdate play the same second-update sound.
     */
    fun onCountdownComplete() {
        view?.playSecondUpdateSound()
    }

    fun onSecondUpdate() {
        view?.playSecondUpdateSound()
    }

}
