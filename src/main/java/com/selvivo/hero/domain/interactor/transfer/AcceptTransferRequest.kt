/*
 * Accepts a transfer on the server, marks it read locally and loads the transferred conversation,
 * in that order, when the Single runs.
 */
package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.associate.cache.TransferRequestCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.Single
import javax.inject.Inject

/**
 * Accepts a chat transferred to this associate and gives back the conversation to open.
 */
class AcceptTransferRequest @Inject constructor(
    private val heroApi: HeroApi,
    private val transferRequestCache: TransferRequestCache
) : SingleUseCase<TransferRequest>() {

    override fun execute(params: TransferRequest): Single<Conversation> = Single.fromCallable {
        // If the accept throws, the request is never marked read and no conversation is fetched.
        heroApi.acceptTransfer(params.id)
        transferRequestCache.readRequest(params.id)
        // The conversation is loaded fresh from the server by the request's conversation id, only
        // after the accept succeeded.
        heroApi.conversation(params.conversationId)
    }
}
