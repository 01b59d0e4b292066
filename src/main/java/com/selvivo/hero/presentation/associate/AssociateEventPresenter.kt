package com.selvivo.hero.presentation.associate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.interactor.associate.ReadAssociateEvent
import com.selvivo.hero.domain.interactor.conversations.CheckForExistingConversationUseCase
import com.selvivo.hero.domain.interactor.conversations.ClaimConversation
import com.selvivo.hero.domain.interactor.conversations.FinishConversationUseCase
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.ConversationRequestHandler
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.MissedChatSubType
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.presentation.bindUntilEventCompletable
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class AssociateEventPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val readAssociateEvent: ReadAssociateEvent,
    private val userRepository: UserRepository,
    private val claimConversation: ClaimConversation,
    private val conversationRequestHandler: ConversationRequestHandler,
    private val getSettings: GetSettings,
    private val checkForExistingConversationUseCase: CheckForExistingConversationUseCase,
    private val finishConversation: FinishConversationUseCase,
    private val liveChatRepository: LiveChatRepository,
    private val trackingRepository: TrackingRepository,
    private val taskInfoProvider: TaskInfoProvider
) : BasePresenter<AssociateEventPresenter.View>() {

    interface View : BaseView, LifecycleOwner {
        fun showDeclineBottomSheet(url: String?)
        fun dismissDeclineBottomSheet()
        fun dismiss()

        fun showClaimingConversation()
        fun hideClaimingConversation()

        fun showLoadingConversation()

        fun setDeclineButtonEnabled(isEnabled: Boolean)

        // Conversation Requests
        fun showNewChatIncoming()
        fun hideNewChatIncoming()
        fun displayNewChatIncomingTimeLeft(time: Int)
        fun showConversationRequest()
        fun showTwoAssociatesPool(avatars: ArrayList<String?>)
        fun showThreeAssociatesPool(avatars: ArrayList<String?>, teamMembers: Int)
        fun showRemainingAssociatesPool(additionalMembers: Int)
        fun showSingleAssociatePool(url: String?)
        fun playInitialSound()
        fun playSecondUpdateSound()
        fun startCountdown(seconds: Int)
        fun pauseCountdown()
        fun resumeCountdown()

        fun showOkToWait()
        fun showRestartedConversationRequest(name: String)
        fun hideConversationRequest()

        // Conversation Claimed
        fun showConversationClaimed(name: String?)
        fun showConversationClaimedNoAssociate()
        fun hideConversationClaimed()
        fun setConversationClaimedAssociateAvatar(associateUrl: String)

        // Conversation Missed
        fun showConversationMissed(missedCount: Int, missedChatSubType: MissedChatSubType)
        fun hideConversationMissed()

        // Errors
        fun showUnableToClaimConversationError(errorCode: String, exception: Throwable? = null)
        fun showJoinConversationFailed(error: String)

        fun goBack()

        fun dismissAndOpenConversation(conversationId: String?)
        fun showDeclineProgress()
        fun hideDeclineProgress()
        fun showYouDeclined()
        fun showAssociateAvatar(url: String)
    }

    enum class CurrentState {
        None,
        Request,
        Missed,
        Accepted
    }

    private var state = CurrentState.None
    private var countDownDisposable: Disposable? = null
    private var incomingRequest: AssociateEvent? = null
    private var countingDown: Boolean = false
    private var claimConversationTimeoutDisposable: Disposable? = null
    private var chatClaimedBySomeoneElseTimeoutDisposable: Disposable? = null
    private var declinePaneShowing: Boolean = false
    private var youDeclined: Boolean = false
    private var playSound: Boolean = true
    var currentRequest: AssociateEvent? = null
    private var declineDismissSubject: CompletableSubject? = null
    private var associateAvatar: String? = null

    override fun subscribe(view: View) {
        super.subscribe(view)
        val disposable = Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ user ->
                associateAvatar = user.image
                associateAvatar?.let {
                    this.view?.showAssociateAvatar(it)
                }
            }, Timber::e)
        addToDisposables(disposable)
    }

    fun setEvent(newEvent: AssociateEvent, playSound: Boolean = true) {
        Timber.i("Handling event ${newEvent.id}")
        this.playSound = playSound

        if (state in STATE_FINISHED && newEvent.type is AssociateEvent.Type.ConversationRequest) {
            handleIncomingEvent(newEvent)
        } else {
            handleEvent(newEvent)
        }
    }

    private fun disposeTimeouts() {
        claimConversationTimeoutDisposable?.dispose()
        chatClaimedBySomeoneElseTimeoutDisposable?.dispose()
    }

    fun cancelClaimingConversationClicked() {
        val disposable = finishConversation
            .execute(currentRequest!!.conversation)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                Timber.i("Cancelled claiming conversation")
            }
            .subscribe({
                view?.dismiss()
            }, {
                Timber.w(it, "Unable to finish conversation")
                view?.dismiss()
            })
        disposeOnDestroy(disposable)
    }

    fun acceptClicked() {
        view?.setDeclineButtonEnabled(false)
        currentRequest?.let {
            trackingRepository.trackAcceptChat(it.conversation.id)
        }
        view?.showClaimingConversation()
        view?.pauseCountdown()

        currentRequest?.let { request ->
            val disposable = claimConversation.execute(request.conversation)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    trackingRepository.trackChatBuildingStart()
                    view?.showLoadingConversation()
                    startClaimTimer()
                }, { error ->
                    val heroException = (error as? HeroException)
                    when (heroException?.error) {
                        HeroError.ChatClaimed -> {
                            startClaimedBySomeoneElseTimer()
                            Timber.i("Chat already claimed, waiting for event")
                            trackingRepository.trackChatAcceptedBySomeoneElse()
                            trackingRepository.trackChatErrorCannotClaim(request.conversation.id)
                        }
                        HeroError.InvalidStateToClaim -> {
                            Timber.i("1630 encountered, show chat missed")
                            liveChatRepository.setMissedChatId(request.conversation.id)
                            handleConversationMissed(((currentRequest!!.type as AssociateEvent.Type.ConversationRequest).missed + 1), MissedChatSubType.Associate)
                        }
                        else -> {
                            Timber.e(error, "Unable to claim conversation")
                            trackingRepository.trackChatErrorLayerError(currentRequest?.conversation?.id)
                            val errorCode = if (error is HeroException) error.code else ""
                            view?.showUnableToClaimConversationError(errorCode, error)
                            view?.hideClaimingConversation()
                            view?.setDeclineButtonEnabled(true)
                        }
                    }
                })
            addToDisposables(disposable)
        }
    }

    private fun startClaimTimer() {
        claimConversationTimeoutDisposable = Completable.timer(15, TimeUnit.SECONDS)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .bindUntilEventCompletable(
                view as LifecycleOwner,
                Lifecycle.Event.ON_DESTROY
            )
            .subscribe {
                trackingRepository.trackChatErrorLayerLag120(currentRequest?.conversation?.id)
                checkForExistingConversation()
            }
    }

    private fun startClaimedBySomeoneElseTimer() {
        chatClaimedBySomeoneElseTimeoutDisposable = Completable.timer(
            10, TimeUnit.SECONDS)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .bindUntilEventCompletable(
                view as LifecycleOwner,
                Lifecycle.Event.ON_DESTROY
            )
            .subscribe {
                handleConversationAccepted(null, null)
            }
    }

    fun checkForExistingConversation() {
        val id = currentRequest?.conversation?.id
        if (id.isNullOrEmpty()) {
            view?.showUnableToClaimConversationError("Error 1")
        } else {
            val params = CheckForExistingConversationUseCase.Params(id)
            val disposable = checkForExistingConversationUseCase.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    if (it.exists) {
                        showConversation(id)
                    } else {
                        view?.showUnableToClaimConversationError("Error 1")
                    }
                }, {
                    view?.showUnableToClaimConversationError("Error -1", it)
                })
            addToDisposables(disposable)
        }
    }

    fun declineOnlyClicked() {
        currentRequest?.let {
            trackingRepository.trackDeclineOnlyChat(it.conversation.id)
        }
        declineDismissSubject = CompletableSubject.create().apply {
            subscribe {
                decline(false)
            }?.let {
                disposeOnDestroy(it)
            }
        }
        view?.dismissDeclineBottomSheet()
    }

    fun declineAndGoAvailableClicked() {
        currentRequest?.let {
            trackingRepository.trackDeclineUnavailChat(it.conversation.id)
        }
        declineDismissSubject = CompletableSubject.create().apply {
            subscribe {
                decline(true)
            }?.let {
                disposeOnDestroy(it)
            }
        }
        view?.dismissDeclineBottomSheet()
    }

    fun declineClicked() {
        if (!declinePaneShowing) {
            view?.showDeclineBottomSheet(associateAvatar)
        } else {
            view?.dismissDeclineBottomSheet()
        }
        declinePaneShowing = true
    }

    fun declineBottomSheetDismissed() {
        declinePaneShowing = false
        declineDismissSubject?.onComplete()
        declineDismissSubject = null
    }

    fun backPressed() {
        if (declinePaneShowing) {
            if (youDeclined) {
                view?.goBack()
            } else {
                view?.dismissDeclineBottomSheet()
            }
        } else {
            if (state == CurrentState.Request) {
                view?.showDeclineBottomSheet(associateAvatar)
                declinePaneShowing = true
            } else {
                view?.goBack()
            }
        }
    }
    
    fun countDownComplete() {
        currentRequest?.let {
            liveChatRepository.setMissedChatId(it.conversation.id)
            handleConversationMissed(((it.type as AssociateEvent.Type.ConversationRequest).missed + 1), MissedChatSubType.Associate)
        }
    }

    fun doneClicked() {
        view?.dismiss()
    }

    private fun handleEvent(event: AssociateEvent) {
        Timber.i("Handling event ${event.type}")
        disposeTimeouts()
        val disposable = readAssociateEvent
            .execute(event)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.i("Read event with type ${event.type}")
            }, Timber::e)
        disposeOnDestroy(disposable)

        when (event.type) {
            is AssociateEvent.Type.ConversationJoinRequestCompleted -> {
                trackingRepository.trackChatBuildingEnd(currentRequest!!.conversation.id)
                showConversation(currentRequest!!.conversation.id)
            }
            is AssociateEvent.Type.ConversationJoinRequestFailed -> setConversationJoinFailedEvent(event)
            is AssociateEvent.Type.ConversationAlreadyAccepted -> {
                val conversationAccepted = event.type as? AssociateEvent.Type.ConversationAlreadyAccepted
                handleConversationAccepted(conversationAccepted?.associateName, conversationAccepted?.associateUrl)
            }
            is AssociateEvent.Type.ConversationRequest -> {
                if (state != CurrentState.Request) {
                    handleConversationRequest(event)
                } else {
                    Timber.e("Ignoring event, already showing conversation request")
                }
            }
            is AssociateEvent.Type.ConversationMissed -> {
                if (state != CurrentState.Request) {
                    val convo = event.type as AssociateEvent.Type.ConversationMissed
                    currentRequest?.let { this.trackingRepository.trackMissedChat(it.conversation.id, convo.missed) }
                    handleConversationMissed(convo.missed, convo.subType)
                }
            }
            else -> Timber.i("Ignoring event: ${event.type}")
        }
    }

    private fun handleIncomingEvent(event: AssociateEvent) {
        if (countingDown) {
            return
        }
        countingDown = true
        Timber.i("Handling incoming event ${event.type}")
        view?.showNewChatIncoming()
        incomingRequest = event
        countDownDisposable?.dispose()
        val timeInSeconds = mutableListOf(5, 4, 3, 2, 1, 0)
        view?.displayNewChatIncomingTimeLeft(5)
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { timeInSeconds[it.toInt()] }
            .take(timeInSeconds.size.toLong())
            .observeOn(uiScheduler)
            .doAfterTerminate {
                countingDown = false
                Timber.i("Handling event after incoming chat")
                incomingRequest = null
                view?.hideNewChatIncoming()
                handleEvent(event)
            }
            .subscribe {
                view?.displayNewChatIncomingTimeLeft(it)
            }
        countDownDisposable?.let { disposeOnDestroy(it) }
    }

    private fun handleConversationRequest(event: AssociateEvent) {
        currentRequest = event
        state = CurrentState.Request
        Timber.i("Handling conversation requestCode")
        view?.dismissDeclineBottomSheet()

        val disposable = getSettings.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                view?.hideConversationMissed()
                view?.hideConversationClaimed()
                setConversationRequest(currentRequest!!.type as AssociateEvent.Type.ConversationRequest)
                if (playSound) {
                    view?.playInitialSound()
                } else {
                    view?.playSecondUpdateSound()
                }
            }
            .subscribe({
                Timber.i("Starting countdown")
                view?.startCountdown(it.requestTimer)
                trackCountdownSeen()
            }, {
                Timber.e(it, "Unable to load settings, defaulting to 30 seconds for requestCode time")
                view?.startCountdown(30)
                trackCountdownSeen()
            })
        disposeOnDestroy(disposable)
    }

    private fun setConversationRequest(request: AssociateEvent.Type.ConversationRequest) {
        if (request.recurring) {
            Timber.i("Showing conversation restarted")
            view?.showRestartedConversationRequest(currentRequest!!.conversation.conversationStarter.firstName)
        } else {
            view?.showConversationRequest()

            val conversationAvatars = arrayListOf<String?>()
            conversationAvatars.addAll(request.associateAvatars.filter { it.image != null }
                .map {
                    it.image
                })
            val neededAvatars = request.teamMembers + 1

            // Pad with placeholders when fewer avatars than pool members are known
            val additionalAvatars = neededAvatars - conversationAvatars.size
            if (additionalAvatars > 0) {
                for (i in 0..additionalAvatars) {
                    conversationAvatars.add(null)
                }
            }

            when (request.teamMembers) {
                0 -> view?.showSingleAssociatePool(conversationAvatars.firstOrNull())
                1 -> view?.showTwoAssociatesPool(conversationAvatars)
                2 -> view?.showThreeAssociatesPool(conversationAvatars, 2)
                else -> {
                    view?.showThreeAssociatesPool(conversationAvatars, request.teamMembers)
                    view?.showRemainingAssociatesPool(request.teamMembers - 2)
                }
            }
        }
    }

    private fun trackCountdownSeen() {
        currentRequest?.let {
            trackingRepository.trackCountdownSeen(it.conversation.id)
        }
    }

    private fun handleConversationAccepted(associateName: String?, associateUrl: String?) {
        state = CurrentState.Accepted
        Timber.i("Handling conversation accepted")
        view?.dismissDeclineBottomSheet()
        view?.hideConversationRequest()
        view?.hideConversationMissed()
        
        if (associateName.isNullOrEmpty()) view?.showConversationClaimedNoAssociate()
        else view?.showConversationClaimed(associateName)

        associateUrl?.let { view?.setConversationClaimedAssociateAvatar(it) }
    }

    private fun handleConversationMissed(missedCount: Int, missedChatSubType: MissedChatSubType) {
        state = CurrentState.Missed
        Timber.i("Handling conversation missed")
        view?.dismissDeclineBottomSheet()
        view?.hideConversationRequest()
        view?.hideConversationClaimed()
        view?.showConversationMissed(missedCount, missedChatSubType)
    }

    fun decline(goUnavailable: Boolean) {
        if (currentRequest.isNotNull()) {
            val conversation = currentRequest!!
            Timber.i("Declining conversation ${conversation.id}")
            view?.showDeclineProgress()
            val disposable = Completable.fromCallable {
                conversationRequestHandler.decline(currentRequest!!.id, goUnavailable)
            }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally {
                    view?.hideDeclineProgress()
                }
                .subscribe({
                    view?.pauseCountdown()
                    view?.showYouDeclined()
                    youDeclined = true
                },
                    {
                        Timber.e(it, "Unable to decline conversation")
                        trackingRepository.trackChatErrorGeneric(currentRequest?.conversation?.id)
                        view?.showGenericError()
                    })
            addToDisposables(disposable)
        } else {
            trackingRepository.trackChatErrorGeneric(currentRequest?.conversation?.id)
            view?.showGenericError()
        }
    }

    private fun setConversationJoinFailedEvent(event: AssociateEvent) {
        view?.showJoinConversationFailed(
            "Error ${if (event.type is AssociateEvent.Type.ConversationJoinRequestFailed)
                (event.type as AssociateEvent.Type.ConversationJoinRequestFailed).error?.code ?: -1
            else
                -1}"
        )
    }

    fun onSecondUpdate() {
        view?.playSecondUpdateSound()
    }

    private fun showConversation(conversationId: String?) {
        taskInfoProvider.finishAutoEndedActivities()
        view?.dismissAndOpenConversation(conversationId)
    }

    companion object {
        val STATE_FINISHED = listOf(CurrentState.Accepted, CurrentState.Missed)
    }
}
