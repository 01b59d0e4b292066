/*
 * Holds a new live chat's optional latitude and longitude location.
 */
package com.selvivo.hero.entities.conversations.response

data class NewLiveChat(
    val location: NewLiveChatLocation?
) {
    data class NewLiveChatLocation(
        val lat: Double,
        val long: Double
    )
}
