package com.selvivo.hero.remote.service.socket

/**
 * Defines the room of a conversation to join for receiving video call updates.
 */
class JoinRoomVideoCall(retailerId : String, conversationId : String)
    : RoomAction(event = "join-room", room = "$retailerId/conversation/$conversationId/live-stream")
