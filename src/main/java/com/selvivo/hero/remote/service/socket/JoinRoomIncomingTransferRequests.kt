/*
 * Join-room action targeting one associate's transfer-request room under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomIncomingTransferRequests(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/transfer-request/associate/$userId")
