/*
 * Pairs an ApiConversation payload with the room id and trigger string it arrived under.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.conversations.ApiConversation

data class SocketActiveConversationMessage(val roomId: String, val trigger: String, val data: ApiConversation)
