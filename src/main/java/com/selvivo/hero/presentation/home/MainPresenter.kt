/*
 * Drives the main tabbed screen. It reacts to lifecycle callbacks and user taps, runs repository
 * and use-case work on the IO scheduler, and pushes the results to the View on the UI scheduler.
 * The host must set the flags and the deep-link route before subscribe, because subscribe, init
 * and the lifecycle callbacks branch on them. Loaded settings go through handleSettings, which
 * sets up the tab bar, onboarding badges, update prompts, deep-link routing and delivery channels.
 * While the associate awaits approval, a poll watches their state and starts the event streams
 * once approval arrives; otherwise the streams start in onLifecycleCreate and are stopped in
 * onLifecycleDestroy.
 */
package com.selvivo.hero.presentation.home

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream
import com.selvivo.hero.domain.feature.associate.GetLastAssociateEventUseCase
import com.selvivo.hero.domain.feature.associate.GetLastUnreadAssociateEventUseCase
import com.selvivo.hero.domain.feature.associate.IncomingEventsStream
import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.interactor.contact.TotalUnreadCountChanges
import com.selvivo.hero.domain.interactor.location.GetCurrencySymbol
import com.selvivo.hero.domain.interactor.onboarding.CompleteOnboardingVerification
import com.selvivo.hero.domain.interactor.settings.GetLatestSettings
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.domain.usecases.SupportEmailAutoFiller
import com.selvivo.hero.domain.usecases.UpdateAppPrompter
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher
import com.selvivo.hero.domain.usecases.associate.LogoutHandler
import com.selvivo.hero.entities.app.AppUpdateType
import com.selvivo.hero.entities.associate.Active
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.Deactivated
import com.selvivo.hero.entities.associate.LetsBegin
import com.selvivo.hero.entities.associate.Verified
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Every Rx chain in this presenter subscribes on the IO scheduler and observes on the UI
 * scheduler, so repository calls never touch the view thread and view calls never run off it.
 */
class MainPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getLastUnreadAssociateEventUseCase: GetLastUnreadAssociateEventUseCase,
    private val getLastAssociateEventUseCase: GetLastAssociateEventUseCase,
    private val associateStateFetcher: AssociateStateFetcher,
    private val getLatestSettings: GetLatestSettings,
    private val totalUnreadCountChanges: TotalUnreadCountChanges,
    private val heroLogger: HeroLogger,
    private val trackingRepository: TrackingRepository,
    private val updateAppPrompter: UpdateAppPrompter,
    private val productSelection: ProductSelection,
    private val uxEventsRepository: UxEventsRepository,
    private val logoutHandler: LogoutHandler,
    private val supportEmailAutoFiller: SupportEmailAutoFiller,
    private val userRepository: UserRepository,
    private val buildConfigFetcher: BuildConfigFetcher,
    private val availabilityStream: AssociateAvailabilityStream,
    private val availabilityRepository: AvailabilityRepository,
    private val liveChatRepository: LiveChatRepository,
    private val completeOnboardingStep: CompleteOnboardingVerification,
    private val incomingEventsStream: IncomingEventsStream,
    private val activeChatsStream: ActiveChatsStream,
    private val getCurrencySymbol: GetCurrencySymbol,
    private val reactionRepository: ReactionRepository
) :
    BasePresenter<MainPresenter.View>() {

    /**
     * Set by the host and cleared by the approval poll. While it is true,
     * checkForAvailabilityChanges returns at once, the poll runs on every start, and contacts or
     * catalog taps show onboarding and then return to the home tab.
     */
    private var waitingForApproval = false

    /**
     * Set by the host or by userDeactivated. When it is true at create time, no event streams are
     * started. It is passed to showHome and showChats so the view can render the deactivated
     * state.
     */
    private var deactivated = false

    /**
     * Kept in step with the archive currency dot: fetchSaleIndicator sets it to true and
     * shouldShowSaleIndicator resets it to false when it hides the dot.
     */
    var archiveDotShown = false

    /**
     * Read only by init. When it is true, the approval flow runs, and that flow fetches settings
     * itself in addition to the loadSettings call that follows.
     */
    private var letsBegin = false

    /**
     * Holds the running approval poll so that it can be disposed before a new poll starts and as
     * soon as approval or deactivation is seen.
     */
    private var associateStatePoll: Disposable? = null
    private var settingsInitialised = false
    /**
     * A deep-link route. Push routes are acted on in subscribe and the rest in handleDeepLink once
     * settings arrive. After handling, it becomes "none", which matches no case, so later settings
     * loads simply show home.
     */
    private var route: String? = null
    /**
     * Holds only the store-state subscription. It is replaced on every checkForAvailabilityChanges
     * call so that repeated resumes keep a single listener.
     */
    private var streamDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Stays -1 until settings arrive. showChats opens the chats onboarding modal only when this is
     * above 1, so the default suppresses it.
     */
    private var maxChats = -1

    /**
     * Set when the repository reports that the contacts onboarding modal is pending. While it is
     * set, the contacts badge shows one extra. For example, 3 unread with the modal pending shows
     * 4. It is cleared once the modal has been shown.
     */
    private var displayContactsModal = false

    /**
     * Set when the catalog onboarding modal is pending. showCatalog clears it before recording the
     * view, not after.
     */
    private var displayCatalogModal = false

    /**
     * Set when the chats onboarding modal is pending. It adds one to the chats badge until
     * showChats records the modal and clears it.
     */
    private var displayChatsModal = false

    /**
     * The symbol from the last successful getCurrencySymbol call. It stays empty until
     * fetchSaleIndicator succeeds.
     */
    var archiveCurrencySymbol = ""

    fun isDeactivated() = deactivated

    fun setDeactivated(deactivated: Boolean) {
        this.deactivated = deactivated
    }

    fun setLetsBegin(letsBegin: Boolean) {
        this.letsBegin = letsBegin
    }

    fun setWaitingForApproval(waitingForApproval: Boolean) {
        this.waitingForApproval = waitingForApproval
    }

    fun setDeepLinkRoute(route: String?) {
        this.route = route
    }

    /**
     * A "new_associate_event" route opens the chat loading screen and looks up the event.
     * "video_call_incoming" flags the live-chat repository. Any other route waits for
     * handleDeepLink after settings load. init runs in every case.
     */
    override fun subscribe(view: View) {
        super.subscribe(view)

        when (route) {
            "new_associate_event" -> {
                initFromNewConversationPush()
            }
            "video_call_incoming" -> initFromVideoCallIncomingPush()
        }

        init()
    }

    /**
     * letsBegin takes priority over deactivated. Settings are loaded either way, and loadSettings
     * re-enables the tabs whether the load succeeds or fails.
     */
    fun init() {
        if (letsBegin) {
            showAssociateApproved()
        } else if (deactivated) {
            view?.showDeactivated()
        }

        loadSettings()
    }

    /**
     * Reads the contacts-modal flag on IO and runs the callback on the UI thread only when the
     * flag is true. A false value or an error leaves the badge alone.
     */
    private fun checkContactsModal(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.displayContactsModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ if (it) callback() }, { heroLogger.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * Same pattern as checkContactsModal, but for the chats onboarding flag.
     */
    private fun checkChatsModal(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.displayChatsModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ if (it) callback() }, { Timber.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * Same pattern as checkContactsModal, but for the catalog onboarding flag.
     */
    private fun checkCatalogModal(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.displayCatalogModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ if (it) callback() }, { heroLogger.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * Restarts approval polling on each start while approval is pending. initWaitingForApproval
     * disposes the previous poll, so repeated starts never stack polls.
     */
    override fun onLifecycleStart() {
        super.onLifecycleStart()

        if (waitingForApproval) {
            initWaitingForApproval()
        }
    }

    /**
     * Deactivated associates get no event streams here. Associates still awaiting approval get
     * theirs from the approval poll instead.
     */
    override fun onLifecycleCreate() {
        super.onLifecycleCreate()
        view?.showAppVersion(buildConfigFetcher.versionName())

        if (waitingForApproval)
            checkForAvailabilityChanges()
        else if (deactivated.not())
            subscribeToEvents()
    }

    /**
     * Starts the incoming-event and chat streams, availability events, reconnect handling, a fresh
     * availability read and the archive sale watcher. It is reached from onLifecycleCreate or from
     * the approval poll.
     */
    private fun subscribeToEvents() {
        listenForIncomingEvents()
        listenForAvailabilityChanges()
        listenForReconnectEvents()
        checkForAvailabilityChanges()
        checkForArchiveSale()
    }

    /**
     * Runs on every resume so that profile edits show up. A null image makes the view show its
     * placeholder instead.
     */
    private fun showUser() {
        addToDisposables(Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                view?.showUserId(it.id)
                view?.showName(it.firstName)
                val image = it.image
                if (image != null)
                    view?.showUserImage(image)
                else
                    view?.showNoImage()
            }, { heroLogger.e(it) }))
    }

    /**
     * Records the app close and stops the three shared streams before the base class tears down.
     */
    override fun onLifecycleDestroy() {
        trackingRepository.trackAppClosed()
        unsubscribeFromEventStreams()
        super.onLifecycleDestroy()
    }

    private fun unsubscribeFromEventStreams() {
        incomingEventsStream.unsubscribe()
        activeChatsStream.unsubscribe()
        availabilityStream.unsubscribe()
    }

    /**
     * Tabs stay disabled while polling. LetsBegin, Verified and Active all count as approval.
     * Deactivated ends polling through userDeactivated. Any other state is ignored, so polling
     * continues.
     */
    private fun initWaitingForApproval() {
        view?.disableTabs()
        // Dispose any earlier poll so that only one is ever active.
        associateStatePoll?.dispose()
        associateStatePoll = associateStateFetcher.poll()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                when (it) {
                    is LetsBegin,
                    is Verified,
                    is Active -> {
                        trackingRepository.setVerified(true)
                        // The flag must be cleared before subscribeToEvents; otherwise the
                        // availability check inside it would return early.
                        waitingForApproval = false
                        subscribeToEvents()
                        associateStatePoll?.dispose()
                        showAssociateApproved()
                    }
                    is Deactivated -> userDeactivated()
                    else -> {}
                }
            }, { heroLogger.e(it) })
        // The poll is also registered with the base disposables, as well as being disposed
        // directly on approval or deactivation.
        associateStatePoll?.let { addToDisposables(it) }
    }

    /**
     * Reached from the approval poll or from the deactivation publisher. It stops polling, marks
     * the associate unverified and deactivated, and switches the view to the deactivated screen.
     */
    private fun userDeactivated() {
        trackingRepository.setVerified(false)
        waitingForApproval = false
        deactivated = true
        associateStatePoll?.dispose()
        view?.showDeactivated()
    }

    /**
     * Clearing the route makes handleDeepLink fall through to the home screen once settings load.
     */
    private fun initFromVideoCallIncomingPush() {
        liveChatRepository.setFromVideoCallIncomingPush(true)
        route = null
    }

    /**
     * Checks the last unread event first. Only request, already-accepted and missed conversations
     * open the event screen here. A null result, any other type or an error falls back to
     * getLastAssociateEvent, and the loading screen stays up until one of the two hides it.
     */
    private fun initFromNewConversationPush() {
        view?.showChatLoadingScreen()

        addToDisposables(getLastUnreadAssociateEventUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it == null) {
                    getLastAssociateEvent()
                } else {
                    when (it.type) {
                        is AssociateEvent.Type.ConversationAlreadyAccepted,
                        is AssociateEvent.Type.ConversationRequest,
                        is AssociateEvent.Type.ConversationMissed -> {
                            view?.hideChatLoadingScreen()
                            view?.showAssociateEventScreenFromPush(it)
                        }
                        else -> getLastAssociateEvent()
                    }
                }
            }, { getLastAssociateEvent() }))
    }

    /**
     * Always hides the loading screen. A null result or an error shows the unable-to-connect
     * dialog. Only already-accepted and missed conversations open the event screen (unlike the
     * unread lookup, requests are excluded). Any other type leaves the user where they are, with
     * no dialog.
     */
    private fun getLastAssociateEvent() {
        addToDisposables(getLastAssociateEventUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                view?.hideChatLoadingScreen()

                if (it == null) {
                    view?.showUnableToConnectDialog()
                } else {
                    when (it.type) {
                        is AssociateEvent.Type.ConversationAlreadyAccepted,
                        is AssociateEvent.Type.ConversationMissed -> {
                            view?.showAssociateEventScreenFromPush(it)
                        }
                        else -> {}
                    }
                }
            }, {
                view?.hideChatLoadingScreen()
                view?.showUnableToConnectDialog()
            }))
    }

    /**
     * Refreshes the user, both unread badges, availability and the deactivation listener on every
     * resume.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        showUser()
        getContactsUnreadCount()
        getChatsUnreadCount()
        checkForAvailabilityChanges()
        checkForUserDeactivated()
    }

    /**
     * Only a true emission deactivates the user; false is ignored. The subscription is registered
     * through disposeOnPause to pair with this resume-time call.
     */
    private fun checkForUserDeactivated() {
        val disposable = availabilityRepository.userDeactivatedStatePublisher()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    if (it) {
                        userDeactivated()
                    }
                },
                { Timber.e(it) })

        disposeOnPause(disposable)
    }

    /**
     * The badge is the unread total plus one while the contacts modal is pending. For example, a
     * total of 0 with the modal pending gives 1, the same value handleSettings sets.
     */
    private fun getContactsUnreadCount() {
        val subscribe = totalUnreadCountChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                val unreadCount = if (displayContactsModal) it.total + 1 else it.total

                view?.setContactsBadgeCount(unreadCount)

            }, { heroLogger.e(it) })

        disposeOnPause(subscribe)
    }

    /**
     * Same arithmetic as the contacts badge, driven by the chats unread stream and
     * displayChatsModal.
     */
    private fun getChatsUnreadCount() {
        val subscribe = activeChatsStream.unreadStream()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                val unreadCount = if (displayChatsModal) it.total + 1 else it.total

                view?.setChatsBadgeCount(unreadCount)

            }, { heroLogger.e(it) })

        disposeOnPause(subscribe)
    }

    /**
     * Each newSale emission is routed through shouldShowSaleIndicator. Because this is started
     * from subscribeToEvents, it is registered with disposeOnDestroy.
     */
    private fun checkForArchiveSale() {
        val disposable = incomingEventsStream
            .newSale()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    shouldShowSaleIndicator(it)
                },
                { Timber.e(it) })

        disposeOnDestroy(disposable)
    }

    /**
     * A true emission fetches the symbol and shows the dot. On false, the dot is still shown if
     * the archive modal is pending; otherwise it is hidden and archiveDotShown is reset.
     */
    private fun shouldShowSaleIndicator(showNewSaleIndicator: Boolean) {
        if (showNewSaleIndicator) {
            fetchSaleIndicator()
        } else {
            checkArchiveModal { shouldDisplay ->
                if (shouldDisplay) {
                    fetchSaleIndicator()
                } else {
                    view?.hideCurrencyDotOnArchive()
                    archiveDotShown = false
                }
            }
        }
    }

    /**
     * Unlike the other check helpers, this passes the boolean through, so the callback also runs
     * on false. If the read fails, the callback never runs and the dot keeps its current state.
     */
    private fun checkArchiveModal(callback: (Boolean) -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.displayArchiveModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ callback(it) }, { Timber.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * On success, the symbol and the shown flag are stored before the view draws the dot. On
     * error, nothing changes.
     */
    private fun fetchSaleIndicator() {
        addToDisposables(
            getCurrencySymbol.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        archiveCurrencySymbol = it
                        archiveDotShown = true

                        view?.showCurrencyDotOnArchive(it)
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * doAfterTerminate enables the tabs after either outcome. A maintenance HeroException shows
     * the maintenance screen; any other error shows the retry dialog, and loadErrorAcknowledged
     * calls this method again.
     */
    fun loadSettings() {
        addToDisposables(
            getLatestSettings.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { view?.enableTabs() }
                .subscribe(
                    {
                        handleSettings(it)
                    },
                    {
                        Timber.e(it)
                        // The maintenance screen needs both conditions: a HeroException whose
                        // inner error is Maintenance.
                        if (it is HeroException && it.error is HeroError.Maintenance) {
                            view?.showMaintenanceError()
                        } else {
                            view?.showRetryDialog(it)
                        }
                    }
                )
        )
    }


    /**
     * Applies loaded settings in a fixed order. It stores the chat limit, configures reactions and
     * the explicit filter, shows the tab bar, checks feature modals, prompts for updates, routes
     * the deep link and sets delivery channels. It may run twice when the approval flow and
     * loadSettings both succeed.
     */
    private fun handleSettings(settings: Settings) {
        maxChats = settings.maximumChats

        reactionRepository.setEmojiReactions(settings.emojiReactions)

        liveChatRepository.isExplicitFilterEnabled = settings.explicitFilterEnabled

        view?.showTabBar()

        // The chats modal is considered only when more than one chat is allowed. For example,
        // maximumChats of 1 never sets the badge to 1.
        if (settings.maximumChats > 1) {
            checkChatsModal {
                view?.setChatsBadgeCount(1)
                displayChatsModal = true
            }
        }

        if (settings.blackBookEnabled) {
            checkContactsModal {
                view?.setContactsBadgeCount(1)
                displayContactsModal = true
            }
        }

        if (settings.catalogEnabled) {
            checkCatalogModal {
                view?.setCatalogBadgeCount(1)
                displayCatalogModal = true
            }
        }

        // HARD_UPDATE shows a non-optional dialog (false), SOFT_UPDATE an optional one (true), and
        // any other result shows nothing.
        val updateType = updateAppPrompter.shouldAppUpdateWithClientVersion(settings.clientVersion)
        when (updateType) {
            AppUpdateType.HARD_UPDATE -> {
                view?.showVersionUpgradeDialog(false)
            }

            AppUpdateType.SOFT_UPDATE -> {
                view?.showVersionUpgradeDialog(true)
            }

            else -> {}
        }

        // Handle deep links
        handleDeepLink(route, settings)

        // Channels are added in the order SMS, EMAIL, WhatsApp. With all three flags off, the view
        // receives an empty list.
        val deliveryChannels = ArrayList<DeliveryChannelType>()
        if (settings.sms) deliveryChannels.add(DeliveryChannelType.SMS)
        if (settings.email) deliveryChannels.add(DeliveryChannelType.EMAIL)
        if (settings.whatsapp) deliveryChannels.add(DeliveryChannelType.WhatsApp)
        view?.setDeliveryChannels(deliveryChannels)

        settingsInitialised = true
    }

    /**
     * Most routes show home first and then open something over it. Contacts and chats routes
     * switch tab directly. The archive routes open the archive only when settings enable it, but
     * home is shown regardless. A null or unknown route, including the push routes handled in
     * subscribe, just shows home.
     */
    private fun handleDeepLink(route: String?, settings: Settings) {
        if (route != null) {
            when (route) {
                "shoppable_stories" -> {
                    showHome()
                    view?.openShoppableStory()
                }
                "archive_chat" -> {
                    showHome()
                    if (settings.archiveEnabled) {
                        view?.showArchivedChat()
                    }
                }
                "archive_list" -> {
                    showHome()
                    if (settings.archiveEnabled) {
                        view?.showArchiveList()
                    }
                }
                "black_book_find_out_more" -> {
                    view?.showContacts()
                    view?.showContactsOnboardingModal()
                }
                "contacts" -> {
                    view?.showContacts()
                }
                "menu" -> {
                    showHome()
                    view?.openDrawer()
                }
                "chats" -> {
                    view?.showChats(waitingForApproval, deactivated)
                }
                "black_book_conversation" -> {
                    view?.showContacts()
                    view?.showBlackBookConversation()
                }
                "star_rating" -> {
                    showHome()
                    view?.showStarRating()
                }
                else -> {
                    showHome()
                }
            }
        } else {
            showHome()
        }
        // The label is needed because the route parameter shadows the property.
        this@MainPresenter.route = "none"
    }

    fun menuClicked() {
        view?.openDrawer()
    }

    private fun showHome() {
        view?.showHome(waitingForApproval, deactivated)
    }

    /**
     * When the chats modal is pending, the counter is incremented first. Only on success are the
     * modal (when maxChats is above 1) and the chats tab shown. If the increment fails, the error
     * is only logged and the tab does not switch.
     */
    private fun showChats() {
        if (displayChatsModal) {
            incrementChats {
                if (maxChats > 1) {
                    view?.showChatsOnboardingModal(maxChats)
                }

                view?.showChats(waitingForApproval, deactivated)
                displayChatsModal = false
            }
        } else {
            view?.showChats(waitingForApproval, deactivated)
        }
    }

    /**
     * Shows the verified state, then loads settings; associateApproved is called only after
     * handleSettings has applied them. A failure shows the home-screen error.
     */
    private fun showAssociateApproved() {
        view?.showAssociateVerified()

        addToDisposables(
            getLatestSettings.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        handleSettings(it)
                        view?.associateApproved()
                    },
                    {
                        heroLogger.e(it)
                        view?.showUnableToLoadHomeScreenError() }

                )
        )
    }

    /**
     * Tracked under a fixed label before the home tab is shown.
     */
    fun homeTabClicked() {
        trackingRepository.trackOpenHome("Black Book")
        showHome()
    }

    fun chatsTabClicked() {
        showChats()
    }

    /**
     * The waiting branch wins over the modal flag. While approval is pending, the onboarding modal
     * shows and the view returns to home. The flag is cleared only after the increment succeeds,
     * so a failure keeps the extra badge count.
     */
    fun showContacts() {
        when {
            waitingForApproval -> {
                incrementContacts {
                    view?.showContactsOnboardingModal()
                    view?.selectHome()

                    displayContactsModal = false
                }
            }

            displayContactsModal -> {
                incrementContacts {
                    view?.showContactsOnboardingModal()
                    view?.showContacts()

                    displayContactsModal = false
                }
            }

            else -> view?.showContacts()
        }
    }

    /**
     * The catalog state is set before branching. In both modal branches, the flag is cleared
     * before the increment, so even a failed increment drops the pending modal. The first tracking
     * argument is true only when the onboarding modal is shown; the second is whether any products
     * are selected.
     */
    fun showCatalog() {
        trackingRepository.setCatalogState(CatalogState.Catalog)
        when {
            waitingForApproval -> {
                displayCatalogModal = false

                incrementCatalogModal {
                    trackingRepository.trackOpenCatalog(
                        true,
                        productSelection.selectedProducts().isNotEmpty()
                    )

                    view?.showCatalogOnboardingModal()
                    view?.selectHome()
                }
            }

            displayCatalogModal -> {
                displayCatalogModal = false
                incrementCatalogModal {
                    trackingRepository.trackOpenCatalog(
                        true,
                        productSelection.selectedProducts().isNotEmpty()
                    )
                    view?.showCatalogOnboardingModal()
                    view?.showCatalog()
                }
            }

            else -> {
                trackingRepository.setCatalogState(CatalogState.Catalog)
                trackingRepository.trackOpenCatalog(
                    false,
                    productSelection.selectedProducts().isNotEmpty()
                )
                view?.showCatalog()
            }
        }
    }

    /**
     * The callback runs only after the repository increment succeeds; an error is just logged.
     */
    private fun incrementChats(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.incrementChatsModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ callback() }, { heroLogger.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * Same as incrementChats, but for the contacts modal counter.
     */
    private fun incrementContacts(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.incrementContactsModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ callback() }, { heroLogger.e(it) })

        addToDisposables(subscribe)
    }

    /**
     * Same as incrementChats, but for the catalog modal counter.
     */
    private fun incrementCatalogModal(callback: () -> Unit) {
        val subscribe = Single.fromCallable { uxEventsRepository.incrementCatalogModal() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { callback() },
                { heroLogger.e(it) }
            )

        addToDisposables(subscribe)
    }

    fun hideChatLoadingScreen() {
        view?.hideChatLoadingScreen()
    }

    fun profileClicked() {
        view?.showEditProfile()
    }

    /**
     * Opens the store page first, then dismisses the current screen.
     */
    fun upgradeClicked() {
        view?.openAppStorePage()
        view?.dismiss()
    }

    fun openTutorialClicked() {
        view?.showTutorial()
    }

    /**
     * Logout runs on IO, and any return value is discarded by Completable. doFinally hides the
     * indicator after either outcome. Sign-out is tracked only on success, while an error shows
     * the sign-out error.
     */
    fun signOutClicked() {
        view?.showSigningOut()

        Completable
            .fromCallable { logoutHandler.logout() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doFinally { view?.hideSigningOut() }
            .subscribe(
                { trackingRepository.trackSignOut() },
                {
                    Timber.e(it)
                    view?.hideSigningOut()
                    view?.showSignOutError()
                })
            .also(::addToDisposables)
    }

    fun demoChatClicked() {
        view?.startDemoChat()
    }

    fun instagramClicked() {
        trackingRepository.trackInteractInstagram()
        view?.navigateToInstagram()
    }

    fun faqsClicked() {
        view?.openFAQs()
    }

    /**
     * The auto-filled text is built on IO. Feedback is tracked, and the form shown, only when
     * building it succeeds; otherwise a generic error appears.
     */
    fun giveFeedbackClicked() {
        addToDisposables(
            Single.fromCallable { supportEmailAutoFiller.fetchAutoFilledContent() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        trackingRepository.trackSendFeedback()
                        view?.showGiveFeedback(it)
                    },
                    {
                        heroLogger.e(it)
                        view?.showGenericError()
                    }
                )
        )
    }

    /**
     * Does nothing while approval is pending. Otherwise it takes a one-off availability reading,
     * then replaces the store-state listener so that repeated calls from resume keep exactly one.
     */
    private fun checkForAvailabilityChanges() {
        if (waitingForApproval) return

        addToDisposables(Single.fromCallable { availabilityStream.current(false) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ handleAvailability(it) }, {
                Timber.e(it)
                heroLogger.e(it)
            }))

        streamDisposable.dispose()
        streamDisposable = CompositeDisposable()

        // The emitted store state is only logged; each emission triggers a fresh current(false)
        // read, which is what reaches the view.
        availabilityRepository.storeStatePublisher()
            .map { state ->
                heroLogger.v("HeroPresenter updating store state ${state.name}")
                availabilityStream.current(false)
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { handleAvailability(it) },
                {
                    Timber.e(it)
                    heroLogger.e(it)
                }
            ).also { streamDisposable.add(it); disposeOnDestroy(it) }
    }

    /**
     * Forwards the current waiting flag with each availability value so the view can render it for
     * an associate who is not yet approved.
     */
    private fun handleAvailability(associateAvailability: AssociateAvailability) {
        view?.handleAvailability(associateAvailability, waitingForApproval)
    }

    fun homeRefreshClicked() {
        view?.refreshHome()
    }

    /**
     * Also called again whenever a reconnect is reported.
     */
    private fun listenForIncomingEvents() {
        incomingEventsStream.subscribe()
        activeChatsStream.subscribe()
    }

    /**
     * A true reconnect emission resubscribes the incoming and chat streams; false is ignored.
     */
    private fun listenForReconnectEvents() {
        incomingEventsStream.reconnectSubject()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.v("SocketApi listenForReconnectEvents, $it")
                if (it) listenForIncomingEvents()
            }, {
                Timber.v("Error sending Availability Event")
                heroLogger.e(it)
            }).also { disposeOnDestroy(it) }
    }

    /**
     * The availability stream must be subscribed before its events are observed and forwarded to
     * the view.
     */
    private fun listenForAvailabilityChanges() {
        availabilityStream.subscribe()

        availabilityStream.events()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.v("SocketApi Sending Availability Event, id=$it")
                handleAvailability(it)
            }, {
                Timber.v("Error sending Availability Event")
                heroLogger.e(it)
            }).also { disposeOnDestroy(it) }
    }

    fun loadErrorAcknowledged() {
        loadSettings()
    }

    fun acknowledgementsClicked() {
        view?.showAcknowledgements()
    }

    /**
     * Completes the onboarding step in the background and shows the tooltip immediately, without
     * waiting. A failure is only logged.
     */
    fun associateApprovedDialogDismissed() {
        addToDisposables(completeOnboardingStep.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Associate approved, lets begin")
            }, { Timber.e(it) })
        )

        view?.showLookingForHelpTooltip()
    }

    /**
     * Implemented by the host screen, which is also the LifecycleOwner.
     */
    interface View : BaseView, LifecycleOwner {

        fun disableTabs()

        fun enableTabs()

        fun showTabBar()

        fun hideTabBar()

        fun selectHome()

        fun showAppVersion(versionName: String)

        fun showUserId(id: String)

        fun showName(name: String)

        fun showUserImage(image: String)

        fun showNoImage()

        fun openDrawer()

        /**
         * Both flags come from the presenter's current state, so the home screen can render the
         * pending-approval or deactivated variants.
         */
        fun showHome(waitingForApproval: Boolean, deactivated: Boolean)

        fun showChats(waitingForApproval: Boolean, deactivated: Boolean)

        fun showContacts()

        fun showCatalog()

        fun showArchivedChat()

        fun showArchiveList()

        /**
         * Both ids default to null, and this presenter always calls it without arguments.
         */
        fun openShoppableStory(groupId: String? = null, shoppableStoryId: String? = null)

        fun showAssociateVerified()

        fun associateApproved()

        fun handleAvailability(
            associateAvailability: AssociateAvailability,
            waitingForApproval: Boolean
        )

        fun showEditProfile()

        fun showTutorial()

        fun showSigningOut()

        fun hideSigningOut()

        fun showSignOutError()

        fun showUnableToLoadHomeScreenError()

        fun openAppStorePage()

        fun dismiss()

        fun showChatsOnboardingModal(maxChats: Int)

        fun showContactsOnboardingModal()

        fun showCatalogOnboardingModal()

        fun navigateToInstagram()

        fun openFAQs()

        fun showGiveFeedback(autoFilledText: String)

        fun showAcknowledgements()

        fun showChatLoadingScreen()

        fun hideChatLoadingScreen()

        fun showAssociateEventScreenFromPush(associateEvent: AssociateEvent)

        fun showUnableToConnectDialog()

        fun showDeactivated()

        fun refreshHome()

        fun startDemoChat()

        fun setDeliveryChannels(channels: List<DeliveryChannelType>)

        /**
         * optional is true for a soft update and false for a hard update.
         */
        fun showVersionUpgradeDialog(optional: Boolean)

        fun showStarRating()

        fun showCurrencyDotOnArchive(currencySymbol: String)

        fun hideCurrencyDotOnArchive()

        fun setContactsBadgeCount(count: Int)

        fun setChatsBadgeCount(count: Int)

        fun setCatalogBadgeCount(count: Int)

        fun showProgress()

        fun hideProgress()

        /**
         * Receives the settings-load error that is not a maintenance error.
         */
        fun showRetryDialog(exception: Throwable)

        fun showBlackBookConversation()

        fun showLookingForHelpTooltip()

        fun showMaintenanceError()
    }
}
