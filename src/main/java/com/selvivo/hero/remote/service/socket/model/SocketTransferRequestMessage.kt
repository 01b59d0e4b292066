package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.transfer.ApiTransferRequest

/**
 * Envelope carrying a transfer request, for both the associate's incoming requests and the
 * changes of one request.
 */
data class SocketTransferRequestMessage(val roomId: String, val trigger: String, val data: ApiTransferRequest)
