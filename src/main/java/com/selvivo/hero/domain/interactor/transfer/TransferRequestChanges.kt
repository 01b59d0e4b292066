package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each update of one transfer request, as the socket reports it.
 */
class TransferRequestChanges @Inject constructor(private val socketApi: SocketApi) {

    fun execute(params: TransferRequest): Observable<TransferRequest> = socketApi.transferRequestChanges(params.id)
}
