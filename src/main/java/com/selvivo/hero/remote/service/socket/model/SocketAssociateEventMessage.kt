/*
 * Holds an ApiAssociateEvent payload together with its room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.associate.ApiAssociateEvent

data class SocketAssociateEventMessage(val roomId: String, val trigger: String, val data: ApiAssociateEvent)
