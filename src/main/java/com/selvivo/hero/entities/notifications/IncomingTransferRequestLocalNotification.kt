package com.selvivo.hero.entities.notifications

import com.selvivo.hero.entities.transfer.TransferRequest

/**
 * Another associate asks this one to take over a chat.
 */
class IncomingTransferRequestLocalNotification(val request: TransferRequest) : LocalNotification("incoming-transfer-request")
