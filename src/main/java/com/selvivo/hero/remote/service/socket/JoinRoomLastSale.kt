package com.selvivo.hero.remote.service.socket

/**
 * Defines the room of an associate to join for receiving associate reported sales.
 */
class JoinRoomLastSale(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/associate/$userId/sales")
