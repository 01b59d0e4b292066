/*
 * Join-room action targeting a user's last-online room under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomShopperLastOnlineTimestamp(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/shopper/$userId/last-online")
