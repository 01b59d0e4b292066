package com.selvivo.hero.remote.service.socket

/**
 * Defines the room of an associate to join for receiving associate information.
 */
class JoinRoomAssociateEvent(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/associate-event/associate/$userId")
