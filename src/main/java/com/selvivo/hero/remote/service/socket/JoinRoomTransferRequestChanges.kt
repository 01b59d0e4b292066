/*
 * Join-room action for one transfer request's room under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomTransferRequestChanges(retailerId : String, requestId : String)
    : RoomAction(event = "join-room", room = "$retailerId/transfer-request/$requestId")
