/*
 * Realtime channel: connect and disconnect control the socket, and each change method returns an
 * Observable stream keyed by one user, one request or a set of conversations. Connection state can
 * be read once with connectionState or followed with connectionStateChanges. Nine of the eleven
 * streams take a user id. transferRequestChanges takes a request id instead, and videoCall takes a
 * list of conversation ids.
 */
package com.selvivo.hero.domain.feature.remote.socket

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.LastSale
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.event.ShopperEvent
import io.reactivex.Observable
import java.util.Date

interface SocketApi {
    fun connect(): Boolean
    fun disconnect()
    fun userAvailabilityChanges(userId: String): Observable<Boolean>
    fun shopperEventChanges(userId: String): Observable<ShopperEvent>
    fun shopperNameChanges(userId: String): Observable<String>
    fun shopperLastOnlineTimestampChanges(userId: String): Observable<Date>
    fun incomingTransferRequests(userId: String): Observable<TransferRequest>
    fun transferRequestChanges(requestId: String): Observable<TransferRequest>
    fun contactsChanges(userId: String): Observable<Contact>
    fun associateEvents(userId: String): Observable<AssociateEvent>
    fun activeConversations(userId: String): Observable<Conversation>
    fun videoCall(conversationIds: List<String>): Observable<VideoCall>
    fun lastSale(userId: String): Observable<LastSale>
    fun connectionState(): SocketConnectionState
    fun connectionStateChanges(): Observable<SocketConnectionState>
}
