/*
 * Keeps a Scarlet WebSocket to socketUrl and turns its server events into per-room Rx streams for
 * the SocketApi interface. connect builds a HeroSocketService whose socket runs while the app is
 * in the foreground and a private lifecycle registry is started, then blocks until the first open,
 * close or failure event. Each stream method builds a join action for a room and sends it at once
 * when Connected or queues it. It also registers a function that subscribes to the service's event
 * stream filtered by that room id, and every open rejoins currentRooms and drains the queue.
 * Events go into one PublishSubject per stream kind, shared by all callers of that method, and
 * disposing a returned Observable leaves its room and clears that kind's CompositeDisposable.
 */
package com.selvivo.hero.remote.service.socket

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.LastSale
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.remote.mapper.MapperFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.util.Date

/**
 * The state in connectionState, currentRooms, roomConnectionQueue and roomObservers is changed
 * both by callers of the stream methods and by the socket event callback.
 */
class RealSocketApi(
    @UI private val uiScheduler: Scheduler,
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val socketUrl: String,
    private val gson: Gson,
    private val retailerProvider: RetailerProvider,
    private val mapperFactory: MapperFactory
) : SocketApi {

    /**
     * Assigned anew on every connect. videoCall reads it at once, whatever the state; the other
     * room paths reach it only after an open event has set Connected, which needs connect to have
     * run.
     */
    private lateinit var service: HeroSocketService

    /**
     * Connected only between an open event and the next close or failure event; joinOrQueueRoom
     * reads it to choose between joining now and queueing.
     */
    private var connectionState: SocketConnectionState = SocketConnectionState.Disconnected
    /**
     * Rooms a join was sent for, rejoined on every open; joinRoom keeps at most one entry per
     * roomId.
     */
    private val currentRooms = ArrayList<RoomAction>()
    /**
     * Joins asked for while not Connected, each with the callback that starts its event
     * subscription; drained and emptied on the next open.
     */
    private val roomConnectionQueue = ArrayList<RoomActionWithCallback>()
    /**
     * Per roomId, the function that starts that room's event subscription; a later registration
     * for the same id replaces the earlier one.
     */
    private val roomObservers = HashMap<String, () -> Unit>()
    /**
     * The registry of the current service: set Destroyed before a new service replaces it, Stopped
     * on disconnect.
     */
    private var observedLifecycle: LifecycleRegistry? = null

    /**
     * One subject per stream kind, shared by every caller of the matching method, so events of all
     * rooms of that kind reach all its subscribers; a PublishSubject replays nothing, so events
     * sent before subscribing are missed.
     */
    private var availabilitySubject = PublishSubject.create<Boolean>()
    private var shopperEventsSubject = PublishSubject.create<ShopperEvent>()
    private var shopperNameSubject = PublishSubject.create<String>()
    private var shopperLastOnlineTimestampSubject = PublishSubject.create<Date>()
    private var incomingTransferRequestsSubject = PublishSubject.create<TransferRequest>()
    private var transferRequestChangesSubject = PublishSubject.create<TransferRequest>()
    private var contactsChangesSubject = PublishSubject.create<Contact>()
    private var associateEventSubject = PublishSubject.create<AssociateEvent>()
    private var activeConversationsSubject = PublishSubject.create<Conversation>()
    private var videoCallSubject = PublishSubject.create<VideoCall>()
    private var lastSaleSubject = PublishSubject.create<LastSale>()
    private var connectionStateChangesSubject = PublishSubject.create<SocketConnectionState>()

    /**
     * Holds the socket event subscription; connect and disconnect clear it.
     */
    private var connectionListenerDisposable = CompositeDisposable()
    /**
     * Each of these holds the service subscriptions of one stream kind for all its rooms; clear()
     * leaves the container usable for later subscriptions.
     */
    private var availabilityDisposable = CompositeDisposable()
    private var shopperEventsDisposable = CompositeDisposable()
    private var shopperNameDisposable = CompositeDisposable()
    private var shopperLastOnlineTimestampDisposable = CompositeDisposable()
    private var transferDisposable = CompositeDisposable()
    private var incomingTransferDisposable = CompositeDisposable()
    private var contactsDisposable = CompositeDisposable()
    private var associateEventDisposable = CompositeDisposable()
    private var activeConversationsDisposable = CompositeDisposable()
    private var videoCallDisposable = CompositeDisposable()
    private var lastSaleDisposable = CompositeDisposable()

    init {
        Timber.v("SocketApi init")
    }

    /**
     * Returns true when the first event of the new socket is an open, false when it is a close or
     * failure.
     */
    override fun connect(): Boolean {
        val socketConnection = okHttpClient.newWebSocketFactory(object : RequestFactory {
            override fun createRequest(): Request = Request.Builder()
                    .url(socketUrl)
                    .build()
        })

        // The setup runs on uiScheduler while the caller waits; the outer blockingGet returns the
        // cached Single of the first event.
        return Single.fromCallable {
            // Base and maximum delay are both 5000 ms, so retries don't back off further as
            // failures pile up.
            val backoffStrategy = ExponentialWithJitterBackoffStrategy(5000, 5000)
            // The socket is kept open only while the app is in the foreground (the process lifecycle,
            // which gives its current state at once). The cast throws ClassCastException unless the
            // given context is the Application itself.
            val lifecycle = AndroidLifecycle.ofLifecycleOwnerForeground(context as Application, ProcessLifecycleOwner.get())
            // Started only once the events below are observed, so the first one can't be missed.
            val observed = LifecycleRegistry(0L)
            // The socket of the previous service is closed before a new one is built.
            observedLifecycle?.onNext(Lifecycle.State.Destroyed)
            // Kept so disconnect and the next connect can reach this service's registry.
            observedLifecycle = observed
            val messageAdapterFactory = GsonMessageAdapter.Factory(gson)
            val streamAdapterFactory = RxJava2StreamAdapterFactory()

            // combineWith makes the socket run only while both the foreground lifecycle and the
            // private registry are Started.
            service = Scarlet.Builder()
                .webSocketFactory(socketConnection)
                .lifecycle(lifecycle.combineWith(observed))
                .backoffStrategy(backoffStrategy)
                .addStreamAdapterFactory(streamAdapterFactory)
                .addMessageAdapterFactory(messageAdapterFactory)
                .build()
                .create(HeroSocketService::class.java)

            // Drops the previous service's event subscription, so events of an old socket no
            // longer change connectionState or the rooms.
            connectionListenerDisposable.clear()

            // The first open, close or failure event: true when the socket opened, false when it
            // closed or failed.
            observeWebSocketEvents().firstOrError().cache()
                .also { it.subscribe({}, {}); observed.onNext(Lifecycle.State.Started) }
        }.subscribeOn(uiScheduler).blockingGet()
            // Blocks the calling thread until that event; the main thread stays free, so the
            // foreground lifecycle the socket waits for can still turn Started.
            .blockingGet()
    }

    /**
     * Logs each state transition of the service; the subscription is held with the event one, so
     * connect and disconnect clear it as well.
     */
    private fun observeStateChanges() {
        service.observeStateTransition()
            .subscribe({ Timber.v("SocketApi state transition $it") }, { Timber.e(it) })
            .addTo(connectionListenerDisposable)
    }

    // Tracks the connection state and rejoins rooms once the socket is open
    private fun observeWebSocketEvents() = Flowable.create<Boolean>({ emitter ->
        Timber.v("SocketApi start observeWebSocketEvents")
        // This subscription is added to connectionListenerDisposable, not tied to the emitter, so
        // it keeps tracking state and rejoining rooms after connect has its first event; later
        // emitter values are ignored once firstOrError has cancelled.
        service.observeWebSocketEvent()
            .subscribe { event ->
                when (event) {
                    is WebSocket.Event.OnConnectionOpened<*> -> {
                        // The state is set before rejoining, so a stream method called during the
                        // rejoin callbacks joins at once instead of queueing.
                        connectionState = SocketConnectionState.Connected
                        connectionStateChangesSubject.onNext(connectionState)
                        connectOrReconnectToRooms()
                        // Completes connect with true on the first open.
                        emitter.onNext(true)
                    }
                    is WebSocket.Event.OnConnectionClosed,
                    is WebSocket.Event.OnConnectionFailed -> {
                        connectionState = SocketConnectionState.Disconnected
                        connectionStateChangesSubject.onNext(connectionState)
                        // Room event subscriptions are dropped, but currentRooms is kept so the
                        // same rooms are rejoined and observed again on the next open. The seven
                        // streams cleared in clearDisposables and the associate event, active
                        // conversation, video call and last sale streams are affected here.
                        clearDisposables()
                        associateEventDisposable.clear()
                        activeConversationsDisposable.clear()
                        videoCallDisposable.clear()
                        lastSaleDisposable.clear()
                        // Completes connect with false when the first event is a close or failure.
                        emitter.onNext(false)
                    }
                    else -> Unit
                }
            }
            .addTo(connectionListenerDisposable)
    }, BackpressureStrategy.LATEST)

    /**
     * Rejoins currentRooms first, then drains the queue. With currentRooms [A] and queue [A, B], A
     * is joined and its observer skipped, then the queued A and B are joined and their callbacks
     * start the subscriptions, so each room is observed once.
     */
    private fun connectOrReconnectToRooms() {
        Timber.v("SocketApi -connectOrReconnectToRooms currentRooms:${currentRooms.joinToString(",") {
            it.roomId
        }} ${roomConnectionQueue.joinToString(",") {
            it.room.roomId
        }}")
        if (currentRooms.isNotEmpty()) {
            Timber.v("SocketApi - rejoining rooms")
            // A copy is iterated because joinRoom removes and re-adds entries of currentRooms,
            // which would break an iteration over the list itself.
            val roomActions = ArrayList<RoomAction>().also {
                it.addAll(currentRooms)
            }
            roomActions.forEach { room ->
                joinRoom(room)
                // A queued entry for the same room starts its observer below.
                if (roomConnectionQueue.none { it.room.roomId == room.roomId }) roomObservers[room.roomId]?.invoke()
            }
        }

        if (roomConnectionQueue.isNotEmpty()) {
            Timber.v("SocketApi - roomConnectionQueue joining rooms")
            roomConnectionQueue.forEach { roomWithCallback ->
                joinRoom(roomWithCallback.room)
                // The callback starts the room's event subscription only after its join has been
                // sent.
                roomWithCallback.callback()
            }
            // Queued rooms are now in currentRooms, so later opens rejoin them through the first
            // phase.
            roomConnectionQueue.clear()
        }
    }

    /**
     * Leaves and forgets every joined room, clears the seven room subscriptions and the event
     * subscription, then stops the private registry so the socket closes. Queued entries for rooms
     * not in currentRooms stay in the queue.
     */
    override fun disconnect() {
        leaveAllRooms()
        clearDisposables()
        connectionListenerDisposable.clear()
        observedLifecycle?.onNext(Lifecycle.State.Stopped.WithReason())
    }

    /**
     * removeFromCurrentRooms is false only from leaveAllRooms, which iterates currentRooms and so
     * must not change it while leaving.
     */
    private fun leaveRoom(roomId: String, removeFromCurrentRooms: Boolean = true) {
        // Queued entries for the room are dropped. No LeaveRoom is sent for a room that is not in
        // currentRooms, so none is sent for queued or already-left rooms.
        roomConnectionQueue.removeAll { it.room.roomId == roomId }
        // Without this, the next open would restart the left room's event subscription.
        roomObservers.remove(roomId)
        currentRooms.firstOrNull {
            it.roomId == roomId
        }?.let {
            Timber.v("SocketApi leaving room $roomId")
            service.sendRoomAction(LeaveRoom(roomId))

            if (removeFromCurrentRooms) {
                currentRooms.remove(it)
            }
        }
    }

    /**
     * Removing any entry with the same roomId first keeps one entry per room, holding the latest
     * action, at the end of the list.
     */
    private fun joinRoom(roomAction: RoomAction) {
        currentRooms.removeIf {
            it.roomId == roomAction.roomId
        }

        Timber.v("SocketApi joining room ${roomAction.roomId}")
        service.sendRoomAction(roomAction)
        currentRooms.add(roomAction)
    }

    private fun leaveAllRooms() {
        Timber.v("SocketApi - LEAVE ALL ROOMS")
        currentRooms.forEach {
            leaveRoom(it.roomId, false)
        }

        // Emptied after the loop, because leaveRoom was told not to change the list it was
        // iterating.
        currentRooms.clear()
    }

    /**
     * The associate event, active conversation, video call and last sale subscriptions are not
     * cleared here. They are cleared when their own observable is disposed or the socket closes.
     */
    private fun clearDisposables() {
        Timber.v("SocketApi clear room disposables")
        availabilityDisposable.clear()
        incomingTransferDisposable.clear()
        shopperEventsDisposable.clear()
        shopperNameDisposable.clear()
        shopperLastOnlineTimestampDisposable.clear()
        transferDisposable.clear()
        contactsDisposable.clear()
    }

    /**
     * The observer is registered in either case, so the room's subscription is also restarted on
     * later opens.
     */
    private fun joinOrQueueRoom(roomAction: RoomAction, observeEvents: () -> Unit) {
        roomObservers[roomAction.roomId] = observeEvents
        if (connectionState == SocketConnectionState.Connected) {
            joinRoom(roomAction)
            observeEvents()
        } else {
            // Started by connectOrReconnectToRooms after the queued join is sent.
            roomConnectionQueue.add(RoomActionWithCallback(roomAction, { observeEvents() }))
        }
    }

    /**
     * retailerId()!! throws NullPointerException when no retailer is set, before any room is
     * joined or queued.
     */
    override fun userAvailabilityChanges(userId: String): Observable<Boolean> {
        val roomAction = JoinRoomAvailability(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeAvailability(roomAction.roomId)
        }

        // availabilityDisposable holds the subscriptions of every availability room, so disposing
        // one subscriber stops events for all of them until the next open restarts the remaining
        // rooms' observers.
        return availabilitySubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            availabilityDisposable.clear()
        }
    }

    /**
     * The service stream carries the events of all availability rooms; the filter keeps those of
     * this room.
     */
    private fun observeAvailability(roomId: String) {
        service.observeAvailability()
            .doOnSubscribe { Timber.v("SocketApi subscribe availability") }
            .doOnNext { Timber.v("SocketApi availability event") }
            .filter { event -> event.roomId == roomId }
            .map { it.data }
            .subscribe({ availability ->
                if (availability.available.isNotNull()) {
                    // Events whose available value is null are dropped.
                    Timber.v("SocketApi onNext availability updated $availability")
                    availabilitySubject.onNext(availability.available!!)
                }
            }, { Timber.e(it) })
            .addTo(availabilityDisposable)
    }

    /**
     * Same join, observe and leave pattern as userAvailabilityChanges, for shopper events.
     */
    override fun shopperEventChanges(userId: String): Observable<ShopperEvent> {
        val roomAction = JoinRoomShopperEvent(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeShopperEvents(roomAction.roomId)
        }

        // Clearing shopperEventsDisposable stops the subscriptions of every shopper event room,
        // not only this one.
        return shopperEventsSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            shopperEventsDisposable.clear()
        }
    }

    /**
     * Each event's data is mapped to a ShopperEvent before it reaches the shared subject.
     */
    private fun observeShopperEvents(roomId: String) {
        service.observeShopperEvents()
            .doOnSubscribe { Timber.v("SocketApi subscribe shopper events") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi shopper event received") }
            .map { mapperFactory.shopperEventsMapper.map(it.data) }
            .subscribe({ event ->
                Timber.v("SocketApi onNext shopper event ${event.id}")
                shopperEventsSubject.onNext(event)
            }, { Timber.e(it) })
            .addTo(shopperEventsDisposable)
    }

    /**
     * Same pattern as the other room streams; the stream carries the shopper's first name only.
     */
    override fun shopperNameChanges(userId: String): Observable<String> {
        val roomAction = JoinRoomShopperName(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeShopperNameChanges(roomAction.roomId)
        }

        return shopperNameSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            shopperNameDisposable.clear()
        }
    }

    private fun observeShopperNameChanges(roomId: String) {
        service.observeShopperName()
            .doOnSubscribe { Timber.v("SocketApi subscribe shopper name") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi shopper name received") }
            .map { it.data.firstName }
            .subscribe({ shopperName ->
                Timber.v("SocketApi onNext shopper name $shopperName")
                shopperNameSubject.onNext(shopperName)
            }, { Timber.e(it) })
            .addTo(shopperNameDisposable)
    }

    /**
     * Emits a Date for each last-online update of the shopper's room.
     */
    override fun shopperLastOnlineTimestampChanges(userId: String): Observable<Date> {
        val roomAction = JoinRoomShopperLastOnlineTimestamp(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeShopperLastOnlineTimestampChanges(roomAction.roomId)
        }

        return shopperLastOnlineTimestampSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            shopperLastOnlineTimestampDisposable.clear()
        }
    }

    private fun observeShopperLastOnlineTimestampChanges(roomId: String) {
        service.observeShopperLastOnlineTimestamp()
            .doOnSubscribe { Timber.v("SocketApi subscribe shopper lastOnlineTimestamp") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi shopper lastOnlineTimestamp received") }
            // the API sends seconds, Date expects milliseconds
            .map { Date(it.data.lastOnlineTimestamp * 1000) }
            .subscribe({ lastOnlineTimestamp ->
                Timber.v("SocketApi onNext shopper lastOnlineTimestamp $lastOnlineTimestamp")
                shopperLastOnlineTimestampSubject.onNext(lastOnlineTimestamp)
            }, { Timber.e(it) })
            .addTo(shopperLastOnlineTimestampDisposable)
    }

    /**
     * The incoming transfer room of a user, observed through the same service stream as
     * transferRequestChanges.
     */
    override fun incomingTransferRequests(userId: String): Observable<TransferRequest> {
        val roomAction = JoinRoomIncomingTransferRequests(retailerProvider.retailerId()!!, userId)

        joinOrQueueRoom(roomAction) {
            observeIncomingTransferRequest(roomAction.roomId)
        }

        return incomingTransferRequestsSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            incomingTransferDisposable.clear()
        }
    }

    /**
     * Reads observeTransferRequestChanges, the stream also used by observeTransferRequestChanges,
     * so only the roomId filter separates incoming requests from request changes.
     */
    private fun observeIncomingTransferRequest(roomId: String) {
        service.observeTransferRequestChanges()
            .doOnSubscribe { Timber.v("SocketApi subscribe incoming transfer requests") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi incoming transfer request received") }
            .map { mapperFactory.transferRequestMapper.map(it.data) }
            .subscribe({ transfer ->
                Timber.v("SocketApi onNext incoming transfer requesat $transfer")
                incomingTransferRequestsSubject.onNext(transfer)
            }, { Timber.e(it) })
            .addTo(incomingTransferDisposable)
    }

    /**
     * The room here is keyed by the transfer request id, not by a user id.
     */
    override fun transferRequestChanges(requestId: String): Observable<TransferRequest> {
        val roomAction = JoinRoomTransferRequestChanges(retailerProvider.retailerId()!!, requestId)
        joinOrQueueRoom(roomAction) {
            observeTransferRequestChanges(roomAction.roomId)
        }

        return transferRequestChangesSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            transferDisposable.clear()
        }
    }

    /**
     * Logs each event both before and after the room filter.
     */
    private fun observeTransferRequestChanges(roomId: String) {
        service.observeTransferRequestChanges()
            .doOnSubscribe { Timber.v("SocketApi subscribe transfer request changes") }
            .doOnNext { Timber.v("SocketApi transfer request change received") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi transfer request change matched room") }
            .map { mapperFactory.transferRequestMapper.map(it.data) }
            .subscribe({ transferRequest ->
                Timber.v("SocketApi onNext transfer request change $transferRequest")
                transferRequestChangesSubject.onNext(transferRequest)
            }, { Timber.e(it) })
            .addTo(transferDisposable)
    }

    /**
     * Same pattern as the other room streams, for contact updates of the user.
     */
    override fun contactsChanges(userId: String): Observable<Contact> {
        val roomAction = JoinRoomContactsUpdates(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeContactsChanges(roomAction.roomId)
        }

        return contactsChangesSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            contactsDisposable.clear()
        }
    }

    private fun observeContactsChanges(roomId: String) {
        // Here the mapping runs inside the subscriber instead of in a map step.
        service.observeContactsChanges()
            .doOnSubscribe { Timber.v("SocketApi subscribe contacts changes") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi contacts change received") }
            .subscribe({ eventMessage ->
                val contact = mapperFactory.contactMapper.map(eventMessage.data)
                Timber.v("SocketApi onNext contacts change $eventMessage")
                contactsChangesSubject.onNext(contact)
            }, { Timber.e(it) })
            .addTo(contactsDisposable)
    }

    /**
     * Its subscription is not cleared by clearDisposables, only by disposal or a close or failure
     * event.
     */
    override fun associateEvents(userId: String): Observable<AssociateEvent> {
        val roomAction = JoinRoomAssociateEvent(retailerProvider.retailerId()!!, userId)

        joinOrQueueRoom(roomAction) {
            observeAssociateEvent(roomAction.roomId)
        }

        return associateEventSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            associateEventDisposable.clear()
        }
    }

    private fun observeAssociateEvent(roomId: String) {
        service.observeAssociateEvent()
            .doOnSubscribe { Timber.v("SocketApi subscribe associate events") }
            .filter { event -> event.roomId == roomId }
            .doOnNext { Timber.v("SocketApi associate event received") }
            .map { mapperFactory.associateEventMapper.map(it.data) }
            .subscribe({ event ->
                Timber.v("SocketApi onNext associate event $event")
                associateEventSubject.onNext(event)
            }, { Timber.e(it) })
            .addTo(associateEventDisposable)
    }

    /**
     * Like associateEvents, its subscription survives clearDisposables.
     */
    override fun activeConversations(userId: String): Observable<Conversation> {
        val roomAction = JoinRoomActiveConversations(retailerProvider.retailerId()!!, userId)
        joinOrQueueRoom(roomAction) {
            observeActiveConversations(roomAction.roomId)
        }

        return activeConversationsSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            activeConversationsDisposable.clear()
        }
    }

    private fun observeActiveConversations(roomId: String) {
        service.observeActiveConversations()
            .doOnSubscribe { Timber.v("SocketApi subscribe active conversations") }
            .filter { it.roomId == roomId }
            .doOnNext { Timber.v("SocketApi active conversation received") }
            .map { mapperFactory.conversationMapper.map(it.data) }
            .subscribe({ conversation ->
                Timber.v("SocketApi onNext active conversations $conversation")
                activeConversationsSubject.onNext(conversation)
            }, { Timber.e(it) })
            .addTo(activeConversationsDisposable)
    }

    /**
     * Joins one room per conversation id, each with an empty observer, and uses one subscription
     * for all of them. With ids [c1, c2], rooms for c1 and c2 are joined or queued and a single
     * subscription matches both room ids.
     */
    override fun videoCall(conversationIds: List<String>): Observable<VideoCall> {
        val roomActions = conversationIds.map { conversationId ->
            JoinRoomVideoCall(retailerProvider.retailerId()!!, conversationId).also { roomAction ->
                joinOrQueueRoom(roomAction) {}
            }
        }

        // With an empty list no room is joined, and the filter matches nothing. The first room
        // observes them all again when the socket reopens.
        observeVideoCall(roomActions)
        // Only the first room's observer subscribes; since the rejoin calls the observer of every
        // room not queued, a single subscription again covers every room after a reopen.
        roomActions.firstOrNull()?.let { roomObservers[it.roomId] = { observeVideoCall(roomActions) } }
        // Disposing leaves every room of the list and clears all video call subscriptions.
        return videoCallSubject.doOnDispose {
            roomActions.forEach { roomAction ->
                leaveRoom(roomAction.roomId)
            }
            videoCallDisposable.clear()
        }
    }

    /**
     * Keeps events whose roomId matches any of the given rooms.
     */
    private fun observeVideoCall(roomActions: List<JoinRoomVideoCall>) {
        service.observeVideoCall()
            .doOnSubscribe { Timber.v("SocketApi subscribe video call") }
            .filter { incomingRoom ->
                roomActions.any {
                    it.roomId == incomingRoom.roomId
                }
            }
            .doOnNext { Timber.v("SocketApi video call received") }
            .map { mapperFactory.videoCallMapper.map(it.data) }
            .subscribe({ videoCallSubject.onNext(it) }, { Timber.e(it) })
            .addTo(videoCallDisposable)
    }

    /**
     * Same pattern as associateEvents, for the user's last sale.
     */
    override fun lastSale(userId: String): Observable<LastSale> {
        val roomAction = JoinRoomLastSale(retailerProvider.retailerId()!!, userId)

        joinOrQueueRoom(roomAction) {
            observeLastSale(roomAction.roomId)
        }

        return lastSaleSubject.doOnDispose {
            leaveRoom(roomAction.roomId)
            lastSaleDisposable.clear()
        }
    }

    /**
     * Each event's data is mapped to a LastSale before it reaches the shared subject.
     */
    private fun observeLastSale(roomId: String) {
        service.observeLastSale()
            .doOnSubscribe { Timber.v("SocketApi subscribe last sale") }
            .filter { it.roomId == roomId }
            .doOnNext { Timber.v("SocketApi last sale received") }
            .map { mapperFactory.lastSaleMapper.map(it.data) }
            .subscribe({ event ->
                Timber.v("SocketApi onNext last sale $event")
                lastSaleSubject.onNext(event)
            }, { Timber.e(it) })
            .addTo(lastSaleDisposable)
    }

    /**
     * The last state set by a socket event; Disconnected until the first open.
     */
    override fun connectionState() = connectionState

    /**
     * Emits only changes after subscribing; connectionState() gives the current value.
     */
    override fun connectionStateChanges(): Observable<SocketConnectionState> = connectionStateChangesSubject
}
