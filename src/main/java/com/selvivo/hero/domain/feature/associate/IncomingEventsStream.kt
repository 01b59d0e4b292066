/*
 * Declares start and stop calls for a live feed, plus one Observable each for associate events,
 * transfer requests, new-sale flags and reconnect signals.
 */
package com.selvivo.hero.domain.feature.associate

import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.transfer.IncomingTransferRequest
import io.reactivex.Observable

interface IncomingEventsStream {
    fun subscribe()
    fun checkForAssociateEvent()
    fun checkForTransferRequest()
    fun unsubscribe()
    fun associateEvents(): Observable<AssociateEvent>
    fun transferRequests(): Observable<IncomingTransferRequest>
    fun newSale(): Observable<Boolean>
    fun reconnectSubject(): Observable<Boolean>
    fun requestReconnect()
}
