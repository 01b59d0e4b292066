/*
 * Declines a transfer request through the remote API, then reads that request from the local
 * cache, both inside one deferred Completable.
 */
package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.associate.cache.TransferRequestCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

class DeclineTransferRequest @Inject constructor(
        private val heroApi: HeroApi,
        private val transferRequestCache: TransferRequestCache
) : CompletableUseCase<DeclineTransferRequest.Params>() {

    override fun execute(params: Params): Completable {
        // Both calls run on each subscription, not in execute. The cache read runs only if
        // declineTransfer returns without throwing, and any exception fails the Completable.
        return Completable.fromCallable {
            heroApi.declineTransfer(params.id, params.goUnavailable)
            transferRequestCache.readRequest(params.id)
        }
    }

    data class Params(val id: String, val goUnavailable: Boolean)
}
