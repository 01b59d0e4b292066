/*
 * Carries a shopper's last-online timestamp as a Long, alongside room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

/**
 * Not a data class, so equals compares references rather than field values.
 */
class SocketShopperLastOnlineTimestampMessage(val roomId: String, val trigger: String, val data: ApiShopperLastOnlineTimestamp) {
    data class ApiShopperLastOnlineTimestamp(val lastOnlineTimestamp: Long)
}
