/*
 * Holds an ApiShopperEvent payload together with its room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.user.event.ApiShopperEvent

data class SocketShopperEventMessage(val roomId: String, val trigger: String, val data: ApiShopperEvent)
