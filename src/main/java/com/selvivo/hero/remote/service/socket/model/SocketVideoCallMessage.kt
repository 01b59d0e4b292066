/*
 * Carries a video call payload together with its room id and trigger string.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.conversations.ApiVideoCall

data class SocketVideoCallMessage(
    val roomId: String,
    val trigger: String,
    val data: ApiVideoCall,
)
