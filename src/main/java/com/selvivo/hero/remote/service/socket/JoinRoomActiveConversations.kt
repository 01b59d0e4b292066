/*
 * Join-room action for one associate's active conversations under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomActiveConversations(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/conversation/active/associate/$userId")
