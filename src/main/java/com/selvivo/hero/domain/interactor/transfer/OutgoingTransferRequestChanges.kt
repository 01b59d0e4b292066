package com.selvivo.hero.domain.interactor.transfer

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Updates of a transfer request this associate made, with who accepted it (null until someone
 * did) and the conversation being transferred.
 */
class OutgoingTransferRequestChanges @Inject constructor(
    private val socketApi: SocketApi,
    private val heroApi: HeroApi
) {

    fun execute(params: TransferRequest): Observable<Change> =
        socketApi.transferRequestChanges(params.id).map { transferRequest ->
            Change(
                transferRequest,
                transferRequest.acceptedUserId?.let { heroApi.user(it) },
                heroApi.conversation(transferRequest.conversationId)
            )
        }

    data class Change(val transferRequest: TransferRequest, val acceptedBy: User?, val conversation: Conversation)
}
