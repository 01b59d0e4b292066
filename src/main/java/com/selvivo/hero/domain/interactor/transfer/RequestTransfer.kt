/*
 * Creates a transfer request for a conversation through the remote API and emits the
 * TransferRequest the API returns.
 */
package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.transfer.TransferRequest

import io.reactivex.Single

import javax.inject.Inject

class RequestTransfer @Inject constructor(
        private val heroApi: HeroApi
) : SingleUseCase<RequestTransfer.Params>() {

    override fun execute(params: Params): Single<TransferRequest> {
        // The API call runs on each subscription, not when execute is called. An exception from it
        // becomes the Single's error.
        return Single.fromCallable {
            heroApi.requestTransfer(params.conversationId, params.requestedIds, params.note)
        }
    }

    data class Params(
            val conversationId: String,
            val requestedIds: List<String>,
            val note: String
    )
}
