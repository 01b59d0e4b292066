package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.associate.cache.TransferRequestCache
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Marks an incoming transfer request as seen, so it is not shown again.
 */
class ReadTransferRequest @Inject constructor(
    private val transferRequestCache: TransferRequestCache
) : CompletableUseCase<TransferRequest>() {

    override fun execute(params: TransferRequest): Completable =
        Completable.fromCallable { transferRequestCache.readRequest(params.id) }
}
