/*
 * Sends the cancellation of a transfer request, by its id, to the server when the Completable is
 * subscribed.
 */
package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Withdraws a transfer request this associate made.
 */
class CancelTransferRequest @Inject constructor(private val heroApi: HeroApi) : CompletableUseCase<TransferRequest>() {

    /**
     * Any exception from the blocking call becomes the Completable's error; nothing local is
     * changed.
     */
    override fun execute(params: TransferRequest): Completable = Completable.fromCallable { heroApi.cancelTransfer(params.id) }
}
