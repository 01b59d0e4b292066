/*
 * Join-room action targeting one associate's contact room under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomContactsUpdates(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/contact/associate/$userId")
