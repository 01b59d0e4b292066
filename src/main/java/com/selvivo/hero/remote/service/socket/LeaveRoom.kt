package com.selvivo.hero.remote.service.socket

/**
 * Leaves the room joined with the given id.
 */
class LeaveRoom(roomId: String) : RoomAction(event = "leave-room", room = roomId)
