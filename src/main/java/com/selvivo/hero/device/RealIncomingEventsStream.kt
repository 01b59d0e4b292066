/*
 * Tracks the associate's pending events, transfer requests and new-sale flag by watching the
 * socket connection state and starting listeners whenever it becomes Connected. Each listener
 * first reads the current value from the REST api on the io scheduler, then follows the matching
 * socket stream, and pushes results on the ui scheduler into PublishSubjects that callers observe.
 * Listener subscriptions live in one composite that is disposed on Disconnected and replaced on
 * each start. The state watcher lives in a second composite, so subscribe must run before anything
 * flows, and unsubscribe tears down both. The check methods re-query the api on demand and fall
 * back to requestReconnect when they fail.
 */
package com.selvivo.hero.device

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvivo.hero.domain.extensions.containsElementWhere
import com.selvivo.hero.domain.feature.associate.IncomingEventsStream
import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.LastSale
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.entities.transfer.IncomingTransferRequest
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Incoming event stream keeps track of pending associate events, transfer requests and sales that
 * come down from the websocket or are fetched from the api.
 * Listening stops when the socket connection state goes to disconnected
 */
class RealIncomingEventsStream(private val ioScheduler: Scheduler,
                               private val uiScheduler: Scheduler,
                               private val socketApi: SocketApi,
                               private val heroApi: HeroApi,
                               private val associateEventCache: AssociateEventCache,
                               private val userRepository: UserRepository,
                               private val getSettings: GetSettings,
                               private val activeChatsStream: ActiveChatsStream,
                               private val userSessionPersister: UserSessionPersister,
                               private val heroLogger: HeroLogger) : IncomingEventsStream {

    /**
     * Written from the io scheduler inside defer, and from the ui scheduler in
     * subscribers.
     */
    private var openTransferRequest: TransferRequest? = null

    /** incoming data subjects */
    private var associateEventSubject = PublishSubject.create<AssociateEvent>()
    private var transferRequestSubject = PublishSubject.create<IncomingTransferRequest>()
    /**
     * Carries the result of checkSaleIndicator, first for the sale stored in settings and then for
     * each sale from the socket.
     */
    private var showSaleIndicator = PublishSubject.create<Boolean>()
    /**
     * Only ever emits true, from a successful requestReconnect.
     */
    private var reconnectSubject = PublishSubject.create<Boolean>()

    /**
     * Holds every listener subscription plus any pending restart timer; in RxJava a disposed
     * composite disposes whatever is added to it later, so startListeningToEvents swaps in a fresh
     * one.
     */
    private var streamDisposable = CompositeDisposable()
    /**
     * Holds only the connection-state subscription made in subscribe.
     */
    private var appStateDisposable = CompositeDisposable()
    /**
     * Starts as Disconnected so that a first Connected state, delivered by startWith, passes the
     * change check and starts the listeners.
     */
    private var oldState: SocketConnectionState = SocketConnectionState.Disconnected

    init {
        Timber.v("SocketApi IncomingEventStream init")
    }

    override fun subscribe() {
        // Dropping the previous watcher first means a repeated subscribe call does not leave two
        // watchers starting listeners twice.
        appStateDisposable.dispose()
        appStateDisposable = CompositeDisposable()
        Timber.d("SocketApi - Incoming Event Stream - subscribe")
        // startWith makes the current state arrive first, so an already connected socket starts
        // the listeners without waiting for a change.
        val disposable = socketApi.connectionStateChanges()
                .startWith(socketApi.connectionState())
                .subscribe({ connectionState ->
                    Timber.d("SocketApi - Incoming Event Stream - connection state changed: ${connectionState.name}")
                    // Example: Connected, Connected starts listeners once; Connected, Connecting,
                    // Connected starts them twice, because oldState was the middle state when the
                    // second Connected arrived.
                    when (connectionState) {
                        SocketConnectionState.Connected ->
                            if (oldState != connectionState) {
                                startListeningToEvents()
                            }
                        SocketConnectionState.Disconnected ->
                            stopListeningToEvents()
                        else -> {
                            // nothing to do
                        }
                    }
                    // Updated for every state, including those the when ignores.
                    oldState = connectionState
                }, { error -> Timber.e(error)
                })
        // An error only logs and ends this subscription, after which no state change is seen until
        // subscribe runs again.
        appStateDisposable.add(disposable)
    }

    private fun startListeningToEvents() {
        // Disposing before replacing keeps a restart from leaving the old listeners running beside
        // the new ones.
        streamDisposable.dispose()
        streamDisposable = CompositeDisposable()
        listenToAssociateEvents()
        listenToTransferRequests()
        checkArchiveAvailable()
    }

    private fun listenToAssociateEvents() {
        // The defer body runs on the io scheduler at each subscription, so the api read and user
        // lookup are repeated whenever the listeners restart.
        val disposable = Flowable.defer {
            Timber.d("SocketApi Incoming Events start with query associate events")
            // emit the newest unread event from the api first
            val event = heroApi.associateEvents(size = 8).firstOrNull()
            // Takes only the first of the fetched events; if it is already read or the list is
            // empty, nothing is emitted before the socket stream.
            if (event != null && !event.read) {
                Timber.d("SocketApi Incoming Events start with associate event ${event.type}")
                // Marking the event read in the cache and the api before emitting keeps
                // checkForAssociateEvent from emitting the same event again.
                associateEventCache.readEvent(event.id)
                heroApi.readEvent(event.id)
                // Routed to the ui scheduler because every other emission on this subject happens
                // there.
                uiScheduler.scheduleDirect { associateEventSubject.onNext(event) }
            }
            val userId = userRepository.fetchUser().id
            // With LATEST, only the newest socket event is kept while the ui thread is behind.
            socketApi.associateEvents(userId).toFlowable(BackpressureStrategy.LATEST)
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ incoming ->
                    Timber.d("SocketApi onNext associate event ${incoming.type}")
                    // emit event from websocket
                    associateEventSubject.onNext(incoming)
                }, { error ->
                    Timber.d("SocketApi Incoming associate event error ${error.localizedMessage}")
                    Timber.e(error)
                    FirebaseCrashlytics.getInstance().recordException(error)
                    // Restarts every listener, not just this one, and disposes the composite
                    // holding this subscription; the wait keeps an error that repeats on each
                    // start from restarting at once, and stopping cancels it.
                    streamDisposable.add(Completable.timer(RESTART_DELAY_SECONDS, TimeUnit.SECONDS, uiScheduler)
                            .subscribe { startListeningToEvents() })
                })
        streamDisposable.add(disposable)
    }

    override fun checkForAssociateEvent() {
        Timber.d("SocketApi Incoming Events check for associate event")
        // Unlike the listener, this one-shot query is held by no composite, so stopping or
        // unsubscribing does not cancel it.
        Single
                .fromCallable {
                    // fetch the newest event from the api and mark it read if it is unread
                    val event = heroApi.associateEvents(size = 8).firstOrNull()
                    if (event != null && !event.read) {
                        Timber.d("SocketApi Incoming Events start with associate event ${event.type}")
                        associateEventCache.readEvent(event.id)
                        heroApi.readEvent(event.id)
                        // The result is wrapped because an RxJava 2 Single cannot emit null; the
                        // empty wrapper means nothing to emit.
                        UnreadEvent(event)
                    } else {
                        Timber.d("SocketApi Incoming Events associate event null ${event == null} or read ${event?.read}")
                        UnreadEvent.emptyEvent()
                    }
                }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ unread ->
                    unread.event?.let { associateEventSubject.onNext(it) }
                }, { error ->
                    Timber.d("check for Incoming associate event error ${error.localizedMessage}")
                    Timber.e(error)
                    FirebaseCrashlytics.getInstance().recordException(error)
                    // A failed query starts the reconnect loop rather than retrying the query.
                    requestReconnect()
                })
    }

    override fun checkForTransferRequest() {
        Timber.d("SocketApi Incoming Events check for transfer request event")
        Single
                .fromCallable {
                    // fetch the associate's transfer request from the api
                    val transferForAssociate = heroApi.transferForAssociate()
                    // First filter, on the io thread, against whatever request is stored at that
                    // moment.
                    if (transferForAssociate != null && transferForAssociate.open &&
                            transferForAssociate.id != openTransferRequest?.id && transferForAssociate.creation != openTransferRequest?.creation) {
                        UnreadTransfer(transferForAssociate)
                    } else {
                        Timber.d("SocketApi Incoming Events transfer request event null ${transferForAssociate == null} or matches current ${transferForAssociate?.id == openTransferRequest?.id}")
                        UnreadTransfer.emptyTransfer()
                    }
                }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ transfer ->
                    //update transfer request if open == true and id and creation differ from current transfer
                    if (transfer.request != null && transfer.request.open && transfer.request.id != openTransferRequest?.id && transfer.request.creation != openTransferRequest?.creation) {
                        // Stored before emitting so the next check compares against this request.
                        openTransferRequest = transfer.request
                        Timber.d("SocketApi Incoming Events start with transfer request event ${transfer.request.id}")
                        transferRequestSubject.onNext(IncomingTransferRequest(transfer.request, false))
                    } else if (transfer.request != null) {
                        Timber.d("SocketApi Incoming Events transfer request matches current ${transfer.request.id == openTransferRequest?.id}")
                    }
                }, { error ->
                    Timber.d("SocketApi check for Incoming associate event error ${error.localizedMessage}")
                    Timber.e(error)
                    FirebaseCrashlytics.getInstance().recordException(error)
                    requestReconnect()
                })
    }

    private fun listenToTransferRequests() {
        val disposable = Flowable.defer {
            Timber.d("SocketApi Incoming Transfer start with query transfer request events")
            // The api result is emitted and stored without any filter, even if it is null or
            // closed, so it replaces whatever request was stored before.
            val transferRequest = IncomingTransferRequest(heroApi.transferForAssociate(), false)
            val userId = userRepository.fetchUser().id
            // This write happens on the io thread, unlike the writes in the subscribers.
            openTransferRequest = transferRequest.transferRequest
            uiScheduler.scheduleDirect { transferRequestSubject.onNext(transferRequest) }
            // only open requests meant for this associate
            socketApi.incomingTransferRequests(userId)
                    .filter { it.open }
                    .filter { userId in it.requestedUserIds }
                    .map { incomingTransferRequest -> IncomingTransferRequest(incomingTransferRequest, false) }
                    .toFlowable(BackpressureStrategy.LATEST)

        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ request ->
                    openTransferRequest = request.transferRequest
                    transferRequestSubject.onNext(request)
                }, { error ->
                    Timber.e(error)
                })
        // Unlike the associate event listener, an error here only logs, and transfer requests stay
        // stopped until the next start.
        streamDisposable.add(disposable)
    }

    private fun checkArchiveAvailable() {
        // Settings are read once per start; the sale listener is started only when archiving is
        // enabled.
        val disposable = getSettings
                .execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ settings ->
                    if (settings.archiveEnabled) {
                        // The sale recorded in settings sets the first indicator value.
                        val lastSale = LastSale(settings.lastSaleDate, settings.lastSaleConversationId)
                        // Runs after settings arrive, so its subscription goes into whatever
                        // composite is current then, and a composite already disposed by a stop
                        // disposes it at once.
                        listenToSaleEvents(lastSale)
                    }
                }, { error ->
                    Timber.e(error)
                })
        streamDisposable.add(disposable)
    }

    private fun listenToSaleEvents(lastSale: LastSale) {
        val disposable = Flowable.defer {
            // Computed on the io thread, since it reads active chats and the session persister.
            val indicator = checkSaleIndicator(lastSale)
            uiScheduler.scheduleDirect { showSaleIndicator.onNext(indicator) }
            Timber.d("SocketApi last sale start")
            val userId = userRepository.fetchUser().id
            socketApi.lastSale(userId)
                    .map { sale -> checkSaleIndicator(sale) }
                    .toFlowable(BackpressureStrategy.LATEST)
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ b ->
                    showSaleIndicator.onNext(b)
                }, { error ->
                    Timber.e(error)
                })
        streamDisposable.add(disposable)
    }

    /** true when the sale's conversation is not active and the sale is newer than the last viewed one */
    fun checkSaleIndicator(lastSale: LastSale) =
            !activeChatsStream.activeChats(false)
                    .containsElementWhere { conversation ->
                        conversation.id == lastSale.lastSaleConversationId
                    } && (userSessionPersister.lastSaleViewedTime?.time ?: 0L) < (lastSale.lastSaleDate?.time
                    ?: 0)

    private fun stopListeningToEvents() {
        // The composite is left disposed rather than replaced, which also cancels a pending
        // restart timer; only startListeningToEvents installs a new one.
        streamDisposable.dispose()
    }

    override fun unsubscribe() {
        Timber.d("SocketApi - Incoming Event Stream - unsubscribe")
        // The subjects are not completed, so observers stay subscribed but receive nothing until
        // subscribe is called again.
        stopListeningToEvents()
        // oldState keeps its last value after this.
        appStateDisposable.dispose()
    }

    /**
     * Lets checkForAssociateEvent's Single stand for no event, since RxJava 2 Singles reject null
     * values.
     */
    data class UnreadEvent(val event: AssociateEvent? = null) {
        companion object {
            fun emptyEvent(): UnreadEvent {
                return UnreadEvent()
            }
        }
    }

    /** observables for users of this stream */
    override fun associateEvents(): Observable<AssociateEvent> = associateEventSubject


    /**
     * These are PublishSubjects with no replay, so an observer that subscribes after the initial
     * api emission never sees that value.
     */
    override fun transferRequests(): Observable<IncomingTransferRequest> = transferRequestSubject

    override fun newSale(): Observable<Boolean> = showSaleIndicator

    override fun reconnectSubject(): Observable<Boolean> = reconnectSubject

    /**
     * Connects on the io scheduler; a false result calls this method again straight away, with no
     * delay or limit, until a connect returns true or throws.
     */
    override fun requestReconnect() {
        Single
                .fromCallable { socketApi.connect() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ isConnected ->
                    if (isConnected) {
                        // Only a successful connect emits; the state watcher in subscribe then
                        // reacts to the new connection state.
                        reconnectSubject.onNext(isConnected)
                    } else {
                        requestReconnect()
                    }
                }, { e ->
                    Timber.e(e)
                    // An error logs and ends the loop; this subscription is held by no composite,
                    // so unsubscribe does not stop it.
                    heroLogger.e(e)
                })
    }

    /**
     * Lets checkForTransferRequest's Single stand for no new request without emitting null.
     */
    data class UnreadTransfer(val request: TransferRequest? = null) {
        companion object {
            fun emptyTransfer(): UnreadTransfer {
                return UnreadTransfer()
            }
        }
    }

    private companion object {
        /** The wait before the listeners restart after an associate event error. */
        const val RESTART_DELAY_SECONDS = 5L
    }
}
