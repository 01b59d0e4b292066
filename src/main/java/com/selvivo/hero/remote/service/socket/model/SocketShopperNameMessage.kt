/*
 * Carries a shopper's first name with its room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

data class SocketShopperNameMessage(val roomId: String, val trigger: String, val data: ApiShopperName) {
    data class ApiShopperName(val firstName: String)
}
