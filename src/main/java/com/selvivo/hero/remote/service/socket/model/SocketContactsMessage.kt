/*
 * Holds an ApiContact payload together with its room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.contacts.ApiContact

data class SocketContactsMessage(val roomId: String, val trigger: String, val data: ApiContact)
