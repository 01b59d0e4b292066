/*
 * Carries only a room id, with no trigger string or payload data.
 */
package com.selvivo.hero.remote.service.socket.model

data class SocketMessageReceived(val roomId: String)
