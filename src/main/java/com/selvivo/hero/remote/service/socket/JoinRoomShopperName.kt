/*
 * Join-room action targeting a user's first-name room under a retailer.
 */
package com.selvivo.hero.remote.service.socket

class JoinRoomShopperName(retailerId : String, userId : String)
    : RoomAction(event = "join-room", room = "$retailerId/shopper/$userId/first-name")
