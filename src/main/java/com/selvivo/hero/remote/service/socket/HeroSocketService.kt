/*
 * Scarlet builds the implementation of these declarations. Two lifecycle streams report the
 * connection, one send method pushes a RoomAction such as LeaveRoom, and each typed stream yields
 * messages converted from incoming frames. A caller sends a RoomAction for a room and then filters
 * the typed streams for that room.
 */
package com.selvivo.hero.remote.service.socket

import com.selvivo.hero.remote.service.socket.model.SocketActiveConversationMessage
import com.selvivo.hero.remote.service.socket.model.SocketAssociateEventMessage
import com.selvivo.hero.remote.service.socket.model.SocketAvailabilityMessage
import com.selvivo.hero.remote.service.socket.model.SocketContactsMessage
import com.selvivo.hero.remote.service.socket.model.SocketLastSaleMessage
import com.selvivo.hero.remote.service.socket.model.SocketShopperEventMessage
import com.selvivo.hero.remote.service.socket.model.SocketShopperLastOnlineTimestampMessage
import com.selvivo.hero.remote.service.socket.model.SocketShopperNameMessage
import com.selvivo.hero.remote.service.socket.model.SocketVideoCallMessage
import com.selvivo.hero.remote.service.socket.model.SocketTransferRequestMessage
import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

/**
 * The socket server's messages as Scarlet streams. Every stream tries to read every text frame as
 * its own message type, so callers tell rooms apart by the message's roomId.
 */
interface HeroSocketService {

    /**
     * These are Scarlet's raw socket events: opened, message received, closing, closed and failed.
     */
    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    /**
     * These are transitions of Scarlet's own connection state machine, which includes the wait
     * before a retry as well as connected and disconnected.
     */
    @Receive
    fun observeStateTransition(): Flowable<State>

    /**
     * Returns whether Scarlet queued the message for sending. A false result does not throw, so
     * the caller must check it.
     */
    @Send
    fun sendRoomAction(roomAction: RoomAction): Boolean

    @Receive
    fun observeAvailability(): Flowable<SocketAvailabilityMessage>

    @Receive
    fun observeShopperEvents(): Flowable<SocketShopperEventMessage>

    @Receive
    fun observeShopperName(): Flowable<SocketShopperNameMessage>

    @Receive
    fun observeShopperLastOnlineTimestamp(): Flowable<SocketShopperLastOnlineTimestampMessage>

    /**
     * The same message type serves both the associate's incoming requests and the changes to one
     * request.
     */
    @Receive
    fun observeTransferRequestChanges(): Flowable<SocketTransferRequestMessage>

    @Receive
    fun observeContactsChanges(): Flowable<SocketContactsMessage>

    @Receive
    fun observeAssociateEvent(): Flowable<SocketAssociateEventMessage>

    @Receive
    fun observeActiveConversations(): Flowable<SocketActiveConversationMessage>

    @Receive
    fun observeVideoCall(): Flowable<SocketVideoCallMessage>

    @Receive
    fun observeLastSale(): Flowable<SocketLastSaleMessage>
}
