/*
 * Drives a single live chat screen. It loads a conversation by id, claims it, fetches its chat
 * data, then follows its live state changes and turns them into calls on View. Progress lives in
 * stateSubject, a one-element ReplaySubject of State that moves from Initialised to
 * RetrievedConversation to JoinedConversation. The subscription made on each resume replays the
 * latest state and runs the next step, and each step pushes the state after it. User actions such
 * as finishing, blocking, transferring, black book invites and video calls read the latest state
 * and act only once the chat has reached the state they need. Rx work runs on the IO scheduler and
 * reports back on the UI scheduler, held by the base presenter's pause, destroy or general
 * disposables.
 */
package com.selvivo.hero.presentation.chats.chat

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.getHeroError
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.interactor.conversations.BlockCustomerUseCase
import com.selvivo.hero.domain.interactor.conversations.ClaimConversation
import com.selvivo.hero.domain.interactor.conversations.ConversationAutoEndedUseCase
import com.selvivo.hero.domain.interactor.conversations.CustomerSupportEnabledUseCase
import com.selvivo.hero.domain.interactor.conversations.FinishConversationUseCase
import com.selvivo.hero.domain.interactor.conversations.GetConversationDataUseCase
import com.selvivo.hero.domain.interactor.conversations.GetConversationUseCase
import com.selvivo.hero.domain.interactor.customersupport.TransferToSupport
import com.selvivo.hero.domain.interactor.twilio.LiveChatStateChanges
import com.selvivo.hero.domain.repositories.DemoChatProgressRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.domain.usecases.SmartResponseManager
import com.selvivo.hero.domain.usecases.SupportEmailAutoFiller
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import timber.log.Timber

/**
 * View is read through the nullable view, so every view?. call in this class is skipped while no
 * view is attached.
 */
class ChatPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val customerSupportEnabledUseCase: CustomerSupportEnabledUseCase,
    private val conversationUseCase: GetConversationUseCase,
    private val getConversationDataUseCase: GetConversationDataUseCase,
    private val finishConversationUseCase: FinishConversationUseCase,
    private val claimConversationUseCase: ClaimConversation,
    private val blockCustomerUseCase: BlockCustomerUseCase,
    private val liveChatChangesUseCase: LiveChatStateChanges,
    private val heroApi: HeroApi,
    private val smartResponseManager: SmartResponseManager,
    private val heroLogger: HeroLogger,
    private val supportEmailAutoFiller: SupportEmailAutoFiller,
    private val trackingRepository: TrackingRepository,
    private val liveChatRepository: LiveChatRepository,
    private val autoEndedUseCase: ConversationAutoEndedUseCase,
    private val uxEventsRepository: UxEventsRepository,
    private val demoChatProgressRepository: DemoChatProgressRepository,
    private val transferToSupport: TransferToSupport,
    private val userRepository: UserRepository
) : BasePresenter<ChatPresenter.View>() {

    /**
     * Last state seen by the resume subscription. It stays null until the first resume, and it
     * lags stateSubject: onLifecycleResume runs its auto-end check before re-subscribing, so that
     * check sees the state from before the last pause.
     */
    private var currentState: State? = null
    /**
     * Holds only the newest State and hands it to each new subscriber at once. This lets each
     * resume restart the step for the current state, and lets the click handlers below read
     * stateSubject.value or subscribe and act right away.
     */
    private val stateSubject: ReplaySubject<State> = ReplaySubject.createWithSize(1)
    /**
     * Last transfer request shown, compared by equality so the same request arriving again in
     * repeated updates is not shown twice.
     */
    private var currentTransferRequest: TransferRequest? = null
    /**
     * Set after the first get-notified dialog, so later GetNotifiedEnabled changes during this
     * presenter's life do not show it again.
     */
    private var getNotifiedShown: Boolean = false
    /**
     * Three states: null before the first live update, then the last seen blackBookInviteAccepted
     * value. Starting at null keeps an invite that was already accepted at join from showing the
     * accepted dialog.
     */
    private var blackBookAcceptedShown: Boolean? = null
    /**
     * Limits the left-a-message dialog to one showing per presenter.
     */
    private var leftAMessageDialogShown: Boolean = false
    /**
     * Filled in by the support-enabled check after loading and None until then. It is passed to
     * both the confirm prompt and the transfer call.
     */
    private var customerSupportType: Settings.CustomerSupportType = Settings.CustomerSupportType.None

    /**
     * Set by setConversationId. While it is null, confirmTransferToSupport and reloadConversation
     * do nothing. The two live-streaming methods assert that it is set, and the tracking calls
     * pass it on as it is.
     */
    private var conversationId: String? = null
    /**
     * Shopper's first name. It is empty until the join succeeds, then kept in step with live
     * updates.
     */
    var customerName: String = ""

    /**
     * Entry point for the screen. It records the tracking context, pushes Initialised so the state
     * chain can start, and begins reading the shopper-lead video setting. The chain only runs
     * while the resume subscription is live; if this is called before resume, the replay delivers
     * Initialised when that subscription is made.
     */
    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
        trackingRepository.setCatalogState(CatalogState.Chat)
        trackingRepository.setConversationId(conversationId)
        stateSubject.onNext(State.Initialised(conversationId))
        listenToAllowIncomingTransientChanges()
    }

    fun currentConversation(): Conversation? {
        return liveChatRepository.currentConversation()
    }

    /**
     * Reads a fresh user off the UI thread, then copies allowIncomingTransient into the live chat
     * repository and onto the screen. It is held until destroy, so a pause does not cancel it. A
     * failure is only logged and leaves the repository value unchanged.
     */
    private fun listenToAllowIncomingTransientChanges() {
        disposeOnDestroy(
            Single.fromCallable { userRepository.fetchFreshUser().allowIncomingTransient }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Kept in the repository so videoCallClicked can later pass it to the two-way
                    // confirmation.
                    liveChatRepository.allowIncomingTransient = it
                    view?.displayShopperLeadVideoCall(it)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Marks the start of chat loading; trackChatLoadingEnd in joinConversation closes it.
     */
    override fun onLifecycleStart() {
        super.onLifecycleStart()
        trackingRepository.trackChatLoadingStart()
    }

    /**
     * Runs the auto-end check for a joined chat, then re-subscribes to stateSubject. Both are
     * disposed on pause, so every resume repeats them.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        (currentState as? State.JoinedConversation)?.run {
            disposeOnPause(
                autoEndedUseCase.execute(ConversationAutoEndedUseCase.Params(conversationData.heroConversation.id))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ result ->
                        liveChatRepository.isChatAutoEnded = result.ended
                        // An ended result is expected to carry its associate event, and the
                        // non-null assertion relies on that.
                        if (result.ended) {
                            view?.showMetadataConversationAutoEnded(result.associateEvent!!)
                        }
                    }, {
                        heroLogger.e(it)
                    })
            )
        }

        // The replay delivers the current state right away. Resuming in Initialised loads the
        // conversation, in RetrievedConversation it rejoins, and in JoinedConversation it restarts
        // the live listener. Each step pushes the next state, which comes back through this same
        // subscription. Example: on the first resume, Initialised runs loadConversation; its
        // success pushes RetrievedConversation, which runs joinConversation, whose success pushes
        // JoinedConversation.
        disposeOnPause(
            stateSubject.subscribe {
                currentState = it
                Timber.v("LiveChatStateChanges current state: $it")
                when (it) {
                    is State.Initialised -> loadConversation(it.conversationId)
                    is State.RetrievedConversation -> joinConversation(it.conversation)
                    is State.JoinedConversation -> listenForConversationChanges(it.conversationData.heroConversation)
                }
            }
        )
    }

    /**
     * Records the return to home and clears the practice chat progress before the base presenter's
     * own teardown.
     */
    override fun onLifecycleDestroy() {
        trackingRepository.trackOpenHome("Conversation")
        demoChatProgressRepository.reset()
        super.onLifecycleDestroy()
    }

    /**
     * Stores the support type for a later transfer and shows or hides the transfer-to-support
     * button. On failure the type keeps its old value and the button is left as it was.
     */
    private fun setCustomerSupportEnabled(conversationSource: ConversationSource) {
        addToDisposables(
            customerSupportEnabledUseCase.execute(CustomerSupportEnabledUseCase.Params(conversationSource))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        customerSupportType = it.customerSupportType
                        if (it.enabled) {
                            view?.showTransferToSupportButton()
                        } else {
                            view?.hideTransferToSupportButton()
                        }
                    },
                    {
                        heroLogger.e(it)
                    }
                )
        )
    }

    /**
     * Fetches the prefilled support text off the UI thread. doFinally hides the progress after
     * success, failure or disposal alike.
     */
    fun contactSupport() {
        view?.showProgress()
        addToDisposables(
            Single.fromCallable { supportEmailAutoFiller.fetchAutoFilledContent() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgress() }
                .subscribe(
                    { content ->
                        view?.contactSupport(content)
                    },
                    {
                        heroLogger.e(it)
                        view?.showContactSupportError()
                        // Failures are tracked as a generic chat error against the current
                        // conversation id, which may be null.
                        trackingRepository.trackChatErrorGeneric(conversationId)
                    }
                )
        )
    }

    /**
     * Ends the chat from either the retrieved or the joined state, so a chat can be finished even
     * if the join never completed. With no conversation yet, the screen is simply dismissed.
     * demoFinished only reaches the practice chat branch of finishChatSuccess.
     */
    fun finishChat(demoFinished: Boolean = true) {
        val conversation = when (val state = stateSubject.value) {
            is State.RetrievedConversation -> state.conversation
            is State.JoinedConversation -> state.conversationData.heroConversation
            else -> null
        }
        if (conversation != null) {
            view?.showProgress()
            addToDisposables(
                finishConversationUseCase.execute(conversation)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(
                        { survey ->
                            view?.hideProgress()
                            finishChatSuccess(conversation, demoFinished, survey)
                        },
                        {
                            heroLogger.e(it)
                            // Only a HeroException carries a HeroError. Any other throwable yields
                            // null and takes the failure branch.
                            val heroError = (it as? HeroException)?.error
                            if (heroError is HeroError.AssociateNotInCoversation) {
                                // Not being in the conversation any more is handled as a finished chat
                                view?.hideProgress()
                                finishChatSuccess(conversation, demoFinished)
                            } else {
                                view?.hideProgress()
                                view?.showFinishChatNoInternet()
                                // A failure other than not-in-conversation is shown as a
                                // connectivity problem and tracked as an unsuccessful finish, and
                                // the screen stays open.
                                trackingRepository.trackFinishChat(false, conversation.id)
                            }
                        }
                    )
            )
        } else {
            heroLogger.d("Conversation does not exist, dismissing view")
            view?.dismiss()
        }
    }

    private fun finishChatSuccess(conversation: Conversation, demoFinished: Boolean, survey: SurveyData? = null) {
        heroLogger.d("Conversation finished")
        // Practice chats end through their own screen with the starter's first name; all other
        // sources get the survey the end gave back (if any), then the end-of-chat dialog.
        if (conversation.source == ConversationSource.Practice) {
            view?.finishPracticeChat(conversation.conversationStarter.firstName, demoFinished)
        } else if (survey != null) {
            view?.showSurveyQuestions(conversation.id, survey)
        } else {
            showEndOfChatDialog()
        }
        // Tracked as a success in all three branches, including the not-in-conversation case
        // passed in from finishChat.
        trackingRepository.trackFinishChat(true, conversation.id)
    }

    /**
     * Only closes the screen.
     */
    fun joinErrorAcknowledged() {
        view?.dismiss()
    }

    /**
     * Prompts only in JoinedConversation, so customerName is already set. In any other state the
     * click is ignored.
     */
    fun blockCustomerClicked() {
        when (stateSubject.value) {
            is State.JoinedConversation -> view?.showBlockCustomerPrompt(customerName)
            else -> Unit
        }
    }

    /**
     * Same rule as blockCustomerClicked: the confirm dialog appears only for a joined chat.
     */
    fun addToBlackBookClicked() {
        when (stateSubject.value) {
            is State.JoinedConversation -> view?.displayConfirmAddDialog(customerName)
            else -> Unit
        }
    }

    /**
     * Subscribes instead of reading value. The replay hands over the latest state at once, so the
     * transfer request is created only if the chat is already joined. The subscription stays held,
     * so a JoinedConversation pushed later also reaches it.
     */
    fun transferClicked() {
        addToDisposables(
            stateSubject.subscribe(
                {
                    when (it) {
                        is State.JoinedConversation -> view?.createTransferRequest(it.conversationData.heroConversation)
                        else -> Unit
                    }
                },
                {
                    heroLogger.e(it)
                }
            )
        )
    }

    /**
     * Uses the same replay pattern, filtered to JoinedConversation. The prompt gets the
     * customerSupportType stored by setCustomerSupportEnabled, which is None if that check has not
     * succeeded.
     */
    fun transferToSupportClicked() {
        addToDisposables(
            stateSubject
                .observeOn(uiScheduler)
                .filter { it is State.JoinedConversation }
                .subscribe({
                    view?.confirmTransferToSupport(customerSupportType, customerName)
                })
        )
    }

    /**
     * Returns silently when no conversation id is set. It is held until destroy rather than pause,
     * so a transfer in progress is not cancelled by leaving the foreground. doAfterTerminate hides
     * the progress after the result or error handler has run, but not if the stream is disposed
     * first.
     */
    fun confirmTransferToSupport() {
        val conversationId = conversationId ?: return
        disposeOnDestroy(
            transferToSupport.execute(TransferToSupport.Params(conversationId, customerSupportType))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view?.showProgress()
                }
                .doAfterTerminate {
                    view?.hideProgress()
                }
                .subscribe(
                    { result ->
                        when (result) {
                            TransferToSupport.Result.Success -> transferToSupportComplete()
                            TransferToSupport.Result.NotAvailable -> view?.showSupportOffline()
                            TransferToSupport.Result.UnknownError -> view?.showUnableToConnectToSupport()
                            else -> view?.showGenericError()
                        }
                    },
                    {
                        Timber.e(it, "Unable to transfer to salesforce")
                        view?.showGenericError()
                    }
                )
        )
    }

    /**
     * Shows the transferred notice through the same filtered replay as transferToSupportClicked,
     * so nothing appears unless the chat is joined.
     */
    fun transferToSupportComplete() {
        addToDisposables(
            stateSubject
                .observeOn(uiScheduler)
                .filter { it is State.JoinedConversation }
                .subscribe({
                    view?.showChatTransferredToSupport(customerName)
                })
        )
    }

    /**
     * Acts only on a joined chat. Both outcomes are tracked against the shopper's id, and the
     * progress is hidden in each branch because there is no shared finally.
     */
    fun confirmBlockCustomer() {
        val conversation = (stateSubject.value as? State.JoinedConversation)?.conversationData?.heroConversation ?: return
        view?.showProgress()
        addToDisposables(
            blockCustomerUseCase.execute(conversation)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        trackingRepository.trackBlockChat(true, conversation.conversationStarter.id)
                        view?.hideProgress()
                        view?.showCustomerBlockedDialog(customerName)
                    },
                    {
                        heroLogger.e(it)
                        view?.hideProgress()
                        view?.showBlockCustomerError()
                        trackingRepository.trackBlockChat(false, conversation.conversationStarter.id)
                    }
                )
        )
    }

    /**
     * Goes through showTransferRequest, so a request that the live updates also deliver is not
     * shown twice.
     */
    fun transferRequestCreated(transferRequest: TransferRequest) {
        heroLogger.i("Transfer request created, showing request")
        showTransferRequest(transferRequest)
    }

    fun conversationTransferred() {
        view?.showChatTransferred(customerName)
    }

    /**
     * Fetches the conversation, starts the support-type check from its source, then pushes
     * RetrievedConversation, which the resume subscription turns into a join. A failure that is
     * not a HeroException shows the error with an empty code.
     */
    private fun loadConversation(conversationId: String) {
        addToDisposables(
            conversationUseCase.execute(GetConversationUseCase.Params(conversationId))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        setCustomerSupportEnabled(it.source)
                        heroLogger.d("Retrieved conversation")
                        stateSubject.onNext(State.RetrievedConversation(it))
                    },
                    {
                        Timber.e(it)
                        heroLogger.e(it, "Unable to get conversation")
                        trackingRepository.trackChatErrorGeneric(conversationId)
                        view?.showLoadConversationError((it as? HeroException)?.code ?: "")
                    }
                )
        )
    }

    /**
     * Restarts from loading without pushing Initialised again. A successful load still pushes
     * RetrievedConversation and so leads to a join.
     */
    fun reloadConversation() {
        conversationId?.let { loadConversation(it) }
    }

    /**
     * Claims the conversation and fetches its chat data only after the claim completes, because
     * andThen subscribes to the fetch only on completion. A failed claim skips the fetch and lands
     * in the error handler.
     */
    private fun joinConversation(conversation: Conversation) {
        view?.showJoiningState(conversation)
        view?.showJoiningProgress()
        addToDisposables(
            claimConversationUseCase.execute(conversation)
                .andThen(getConversationDataUseCase.execute(GetConversationDataUseCase.Params(conversation.id)))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { result ->
                        result.twilioConversation.addOnConversationEndListener(::conversationEnded)
                        // The end listener registered just above routes this chat's end to
                        // conversationEnded.
                        view?.initializeChat(result.heroConversation, result.twilioConversation, result.agent)
                        // customerName is set before updateCustomerName, so the header gets the
                        // shopper's first name.
                        customerName = result.heroConversation.conversationStarter.firstName
                        view?.updateCustomerName(customerName)
                        view?.showMessageComposer()
                        view?.showJoined(result.heroConversation)
                        fetchSmartResponses(result.heroConversation.id)
                        // Pushing JoinedConversation starts listenForConversationChanges through
                        // the resume subscription. It also unlocks the click handlers that need a
                        // joined chat.
                        stateSubject.onNext(State.JoinedConversation(result))
                        trackingRepository.trackChatLoadingEnd(result.heroConversation.id, result.heroConversation.conversationStarter.id)
                    },
                    {
                        // error is non-null only for a HeroException, so the cast in the
                        // MaxChatsClaimed branch cannot fail.
                        val error = (it as? HeroException)?.error
                        when (error) {
                            // An invalid state for claiming just closes the screen, with no
                            // message.
                            HeroError.InvalidStateToClaim -> view?.dismiss()
                            HeroError.ChatClaimed -> {
                                trackingRepository.trackChatAcceptedBySomeoneElse()
                                trackingRepository.trackChatErrorCannotClaim(conversationId)
                                // Names the claiming agent if the conversation fetched before the
                                // claim had one; otherwise it shows the generic already-claimed
                                // message.
                                conversation.currentAgent?.firstName?.let {
                                    view?.showChatAlreadyClaimedByAgent(it)
                                } ?: view?.showChatAlreadyClaimed()
                            }
                            HeroError.MaxChatsClaimed -> {
                                trackingRepository.trackChatErrorCannotClaim(conversationId)
                                heroLogger.w("Max chats claimed, unable to join conversation")
                                view?.showMaxChatsError((it as HeroException).code)
                            }
                            else -> {
                                Timber.e(it)
                                trackingRepository.trackChatErrorGeneric(conversationId)
                                heroLogger.e(it)
                                view?.showLoadConversationError((it as? HeroException)?.code ?: "")
                            }
                        }
                    }
                )
        )
    }

    /**
     * Loaded once per successful join. A failure is only logged, and no responses are shown.
     */
    private fun fetchSmartResponses(conversationId: String) {
        addToDisposables(
            Single.fromCallable { smartResponseManager.fetchResponses(conversationId) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        view?.showSmartResponses(it)
                    },
                    {
                        heroLogger.e(it)
                    }
                )
        )
    }

    /**
     * Stores the conversation in the live chat repository and follows its live changes until the
     * next pause. Each resume replays JoinedConversation, so this listener is restarted then. The
     * once-only flags below keep their values across those restarts.
     */
    private fun listenForConversationChanges(conversation: Conversation) {
        liveChatRepository.setConversation(conversation)
        disposeOnPause(
            liveChatChangesUseCase.execute(LiveChatStateChanges.Params(conversation.id))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        view?.conversationUpdated(it.heroConversation, it.twilioConversation)
                        view?.updateHeader(it)
                        // The practice chat's progress, stepped on by the demo shopper, is what the
                        // composer highlights; it comes through the Twilio conversation followed here.
                        if (it.change == LiveChatStateChanges.StateChange.InitialState &&
                            it.heroConversation.source == ConversationSource.Practice
                        ) {
                            // Disposed on pause along with the outer listener. It is set up each
                            // time an InitialState change arrives for a practice chat.
                            disposeOnPause(it.twilioConversation.getDemoChatProgressPublisher()
                                .subscribe(demoChatProgressRepository.sectionSubject::onNext))
                        }
                        // The three content changes share one handling path. GetNotifiedEnabled
                        // has its own path, and any other change is ignored.
                        when (it.change) {
                            LiveChatStateChanges.StateChange.TwilioConversationChange,
                            LiveChatStateChanges.StateChange.HeroConversationChange,
                            LiveChatStateChanges.StateChange.InitialState -> {
                                // Only a changed name is written to the repository and the view,
                                // so repeated updates with the same starter are not re-sent.
                                if (customerName != it.conversationStarterName) {
                                    customerName = it.conversationStarterName
                                    liveChatRepository.setConversationStarter(customerName)
                                    view?.updateCustomerName(customerName)
                                }
                                it.transferRequest?.let { request -> showTransferRequest(request) }
                                // Shown once per presenter, and never for GBM or FBMessenger
                                // sources.
                                if (it.inGetNotifiedState &&
                                    !leftAMessageDialogShown &&
                                    it.heroConversation.source != ConversationSource.GBM &&
                                    it.heroConversation.source != ConversationSource.FBMessenger
                                ) {
                                    leftAMessageDialogShown = true
                                    view?.showLeftAMessageDialog(it.conversationStarterName)
                                }
                                // Transfer is disabled on every update where the invite is
                                // accepted, but the accepted dialog needs a false value seen
                                // first. Example: updates of false then true show the dialog. A
                                // first update that is already true only sets the flag, because
                                // the flag was null.
                                if (it.blackBookInviteAccepted) {
                                    if (blackBookAcceptedShown != null && blackBookAcceptedShown == false) {
                                        showBlackBookUserAccepted()
                                    }
                                    view?.disableTransfer()
                                }
                                blackBookAcceptedShown = it.blackBookInviteAccepted

                                // Uses the agent of the conversation passed in when listening
                                // began, not the one in the update. Without an agent id, no
                                // delayed-messaging dialog is considered. Example: a GBM update
                                // whose delayedBusinessDialogRead lacks agent a1 shows the GBM
                                // dialog and records a1 as read off the UI thread. Later updates
                                // whose list includes a1 skip the dialog.
                                conversation.currentAgent?.id?.let { agentId ->
                                    if (it.heroConversation.source == ConversationSource.GBM && !it.delayedBusinessDialogRead.contains(agentId)) {
                                        view?.showGBMDelayedMessagingDialog(it.conversationStarterName)
                                        addToDisposables(
                                            Single.fromCallable {
                                                it.twilioConversation.setDelayedBusinessDialogRead(agentId)
                                            }
                                                .subscribeOn(ioScheduler)
                                                .observeOn(uiScheduler)
                                                .subscribe(
                                                    {},
                                                    { error ->
                                                        Timber.e(error)
                                                    }
                                                )
                                        )
                                    } else if (it.heroConversation.source == ConversationSource.FBMessenger && !it.delayedBusinessDialogRead.contains(agentId)) {
                                        // Mirrors the GBM branch for FBMessenger sources: it shows
                                        // the dialog for an agent not yet in the read list, then
                                        // records that agent. A failed record is only logged.
                                        view?.showFBDelayedMessagingDialog(it.conversationStarterName)
                                        addToDisposables(
                                            Single.fromCallable {
                                                it.twilioConversation.setDelayedBusinessDialogRead(agentId)
                                            }
                                                .subscribeOn(ioScheduler)
                                                .observeOn(uiScheduler)
                                                .subscribe(
                                                    {},
                                                    { error ->
                                                        Timber.e(error)
                                                    }
                                                )
                                        )
                                    }
                                }
                            }
                            // Shows the get-notified dialog with the shopper's first name from the
                            // update, at most once per presenter.
                            LiveChatStateChanges.StateChange.GetNotifiedEnabled -> {
                                val shopperFirstName = it.heroConversation.conversationStarter.firstName
                                if (!getNotifiedShown) {
                                    heroLogger.i("Get notified not shown, showing dialog")
                                    view?.showGetNotified(shopperFirstName)
                                    getNotifiedShown = true
                                } else {
                                    heroLogger.i("Get notified shown, not showing dialog")
                                }
                            }
                            else -> Unit
                        }
                    },
                    {
                        // An error ends this listener until the next resume re-subscribes; it is
                        // only logged.
                        heroLogger.v("error listening for state changes")
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * A null currentTransferRequest differs from any request, so the first request always shows.
     */
    private fun showTransferRequest(transferRequest: TransferRequest) {
        if (currentTransferRequest != transferRequest) {
            currentTransferRequest = transferRequest
            view?.showTransferRequest(transferRequest)
        }
    }

    /**
     * Invites the joined chat's shopper as a contact. A ContactExists error is shown as the
     * contact having been added by someone else, and every other error gets the generic add error.
     */
    fun confirmAddToBlackBook() {
        val conversation = (stateSubject.value as? State.JoinedConversation)?.conversationData?.heroConversation ?: return
        addToDisposables(
            Single.fromCallable { heroApi.inviteContact(conversation.conversationStarter.id) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        view?.displayInviteSent()
                    },
                    { error ->
                        heroLogger.e(error, "Unable to add customer to blackbook")
                        when (getHeroError(error)) {
                            HeroError.ContactExists -> {
                                someoneElseAddedContact()
                            }
                            else -> view?.showAddToBlackBookError()
                        }
                    }
                )
        )
    }

    /**
     * Takes the name from the joined state's conversation starter rather than from customerName.
     * It uses the same filtered replay as the other joined-only prompts.
     */
    private fun someoneElseAddedContact() {
        addToDisposables(
            stateSubject.observeOn(uiScheduler)
                .filter { it is State.JoinedConversation }
                .subscribe {
                    val name = (it as State.JoinedConversation).conversationData.heroConversation.conversationStarter.firstName
                    view?.displaySomeoneElseAddedContact(name)
                }
        )
    }

    fun onExpandShopperEvents() {
        trackingRepository.trackExpandShoppingHistory()
    }

    private fun showBlackBookUserAccepted() {
        view?.showBlackBookInviteAccepted(customerName)
        view?.disableTransfer()
    }

    /**
     * Does nothing unless the chat is joined. If the conversation supports live streaming, the
     * agent gets the two-way confirmation with the current shopper-lead setting. Otherwise the
     * unsupported dialog is shown. Both paths are tracked.
     */
    fun videoCallClicked() {
        val conversationData = (stateSubject.value as? State.JoinedConversation)?.conversationData

        conversationData?.also {
            if (it.twilioConversation.liveStreamingSupported()) {
                trackingRepository.pressVideoCall(conversationId, true)
                trackingRepository.setVideoCallTwoWayInteractPermissionSource()
                view?.showTwoWayVideoCallConfirmation(customerName, liveChatRepository.allowIncomingTransient)
            } else {
                trackingRepository.videoCallsNotSupportedonBrowser(conversationId, true)
                view?.showVideoCallUnsupportedDialog()
            }
        }
    }

    /**
     * Precondition: a conversation id is set and the chat is joined; otherwise the non-null
     * assertion or the cast throws. It reads currentState, the state seen by the resume
     * subscription, not stateSubject.value.
     */
    fun startLiveStreaming() {
        val conversationId = this.conversationId!!
        trackingRepository.confirmSureWantToVideoCall(conversationId, true)
        val state = currentState as State.JoinedConversation
        val heroConversation = state.conversationData.heroConversation
        view?.startLiveStreaming(heroConversation)
    }

    fun startLiveStreamingCancelled() {
        // Same conversation id precondition as startLiveStreaming.
        val conversationId = this.conversationId!!
        trackingRepository.cancelSureWanttoVideoCall(conversationId, true)
    }

    fun checkPermissionsAndStartLiveStreaming() {
        view?.checkPermissions()
    }

    fun cameraPermissionDenied() {
        view?.showCameraPermissionRationale()
    }

    fun audioPermissionDenied() {
        view?.showAudioPermissionRationale()
    }

    /**
     * showThanksForFeedback defaults to false, the same value conversationEnded passes directly.
     */
    fun showEndOfChatDialog(showThanksForFeedback: Boolean = false) {
        view?.showChatFinishedDialog(customerName, showThanksForFeedback)
    }

    /**
     * When the UX store says to display the video call modal, the modal count is incremented
     * first, and the modal is shown only after that succeeds. Otherwise, or if the read fails, the
     * view finishes the chat with the name passed in, which is a parameter and not the
     * customerName field.
     */
    fun checkVideoCallModal(customerName: String) {
        addToDisposables(
            Single.fromCallable { uxEventsRepository.displayVideoCallModal() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { display ->
                        if (display) {
                            incrementVideoCallModal { view?.showVideoCallModal() }
                        } else {
                            view?.finishChat(customerName)
                        }
                    },
                    {
                        view?.finishChat(customerName)
                    }
                )
        )
    }

    /**
     * Runs callback only after the increment succeeds. A failed increment closes the screen
     * instead of showing the modal.
     */
    private fun incrementVideoCallModal(callback: () -> Unit) {
        addToDisposables(
            Single.fromCallable { uxEventsRepository.incrementVideoCallModal() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        callback()
                    },
                    {
                        view?.dismiss()
                    }
                )
        )
    }

    fun requestCameraPermissionGranted() {
        trackInteractPermission("Camera/Video", true)
    }

    fun requestCameraPermissionDenied() {
        trackInteractPermission("Camera/Video", false)
    }

    fun requestAudioPermissionGranted() {
        trackInteractPermission("Microphone", true)
    }

    fun requestAudioPermissionDenied() {
        trackInteractPermission("Microphone", false)
    }

    /**
     * Both rationale outcomes are tracked under the video call context before the screen acts on
     * them.
     */
    fun openSettingsClicked() {
        trackingRepository.trackInteractPreviouslyDeniedPermissionMessage(
            "Open Settings",
            "Video Call"
        )
        view?.openAppSettings()
    }

    fun dismissRationaleDialogClicked() {
        trackingRepository.trackInteractPreviouslyDeniedPermissionMessage(
            "Cancel",
            "Video Call"
        )
        view?.dismiss()
    }

    /**
     * Maps the grant to the tracked label: true gives "Allow All" and false gives "Dont Allow". It
     * sets the chat live permission source before tracking the answer against the conversation id.
     */
    private fun trackInteractPermission(permissionType: String, permissionGranted: Boolean) {
        val permission = when {
            permissionGranted -> "Allow All"
            else -> "Dont Allow"
        }
        trackingRepository.setChatLiveInteractPermissionSource()
        trackingRepository.trackInteractPermissionMessage(permission, permissionType, conversationId)
    }

    /**
     * Applies the choice in the repository and on screen before saving it. If the save fails, it
     * is only logged and the local value stays as set.
     */
    fun toggleShopperLeadVideoCall(enabled: Boolean) {
        liveChatRepository.allowIncomingTransient = enabled
        view?.displayShopperLeadVideoCall(enabled)

        addToDisposables(
            Completable.fromCallable { userRepository.updateLiveStreamStatusAllowIncomingTransient(enabled) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({}, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Registered on each joined conversation in joinConversation. Only an end for this screen's
     * conversation id shows the finished dialog; other ids are ignored.
     */
    fun conversationEnded(id: String) {
        if (id == conversationId) {
            view?.showChatFinishedDialog(customerName, false)
        }
    }

    /**
     * Steps of the load, claim and listen chain, in the order they are pushed; stateSubject
     * replays only the newest.
     */
    sealed class State {
        class Initialised(val conversationId: String) : State()
        class RetrievedConversation(val conversation: Conversation) : State()
        class JoinedConversation(val conversationData: GetConversationDataUseCase.Result) : State()
    }

    /**
     * The screen this presenter drives; callbacks from its Rx streams reach it on the UI
     * scheduler.
     */
    interface View : BaseView, LifecycleOwner {
        fun showProgress()
        fun hideProgress()
        fun showLoadConversationError(errorCode: String)
        fun showFinishChatNoInternet()
        fun finishChat(customerName: String)
        fun finishPracticeChat(customerName: String, demoFinished: Boolean)
        fun createTransferRequest(conversation: Conversation)
        fun dismiss()
        fun conversationUpdated(conversation: Conversation, twilioConversation: TwilioConversationAdapter)
        fun updateHeader(currentConversationState: LiveChatStateChanges.State)
        fun updateCustomerName(customerName: String)
        fun initializeChat(conversation: Conversation, twilioConversation: TwilioConversationAdapter, agent: User)
        fun showTransferRequest(transferRequest: TransferRequest)
        fun showSurveyQuestions(conversationId: String, surveyQuestions: SurveyData?)
        fun disableTransfer()
        fun showGetNotified(name: String)
        fun showLeftAMessageDialog(name: String)
        fun showChatTransferred(transferredTo: String)
        fun showJoiningState(conversation: Conversation)
        fun showJoiningProgress()
        fun hideJoiningProgress()
        fun showMaxChatsError(code: String)
        fun showMessageComposer()
        fun showChatFinishedDialog(customerName: String, showThanksForFeedback: Boolean)
        fun showBlockCustomerPrompt(customerName: String)
        fun showBlockCustomerError()
        fun showAddToBlackBookError()
        fun displayConfirmAddDialog(customerName: String)
        fun showCustomerBlockedDialog(customerName: String)
        fun finishChatAfterBlockingCustomer(customerName: String)
        fun displayInviteSent()
        fun showBlackBookInviteAccepted(customerName: String)
        fun displaySomeoneElseAddedContact(customerName: String)
        fun showJoined(conversation: Conversation)
        fun showChatAlreadyClaimed()
        fun showChatAlreadyClaimedByAgent(agentName: String)
        fun showSmartResponses(smartResponses: List<SmartResponse>)
        fun showGBMDelayedMessagingDialog(name: String)
        fun startLiveStreaming(conversation: Conversation)
        fun checkPermissions()
        fun showCameraPermissionRationale()
        fun showAudioPermissionRationale()
        fun openAppSettings()
        fun showVideoCallModal()
        fun showFBDelayedMessagingDialog(firstName: String)
        fun showVideoCallUnsupportedDialog()
        fun showContactSupportError()
        fun contactSupport(autoFilledText: String)
        fun showTwoWayVideoCallConfirmation(customerName: String, allowIncomingTransient: Boolean)
        fun showMetadataConversationAutoEnded(associateEvent: AssociateEvent)
        fun showChatTransferredToSupport(shopper: String)
        fun showTransferToSupportButton()
        fun hideTransferToSupportButton()
        fun confirmTransferToSupport(customerSupportType: Settings.CustomerSupportType, customerName: String)
        fun showSupportOffline()
        fun showUnableToConnectToSupport()
        fun displayShopperLeadVideoCall(enabled: Boolean)
    }
}
