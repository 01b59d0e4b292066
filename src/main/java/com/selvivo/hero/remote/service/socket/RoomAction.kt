package com.selvivo.hero.remote.service.socket

/**
 * A message to the socket server about a room, sent as {"event": ..., "room": ...}.
 */
open class RoomAction(val event: String, val room: String) {

    /**
     * The room's name; messages for this room carry it as their roomId.
     */
    val roomId: String
        get() = room
}
