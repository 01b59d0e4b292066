package com.selvivo.hero.remote.service.socket

/**
 * Defines the room of an associate to join for receiving latest shopper information.
 */
class JoinRoomShopperEvent(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/shopper-event/$userId")
