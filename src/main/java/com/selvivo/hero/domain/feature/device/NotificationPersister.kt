/*
 * Stores notification items under a string id, so the messages and replies for one id can be read
 * back or removed together.
 */
package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.NotificationItem

interface NotificationPersister {
    fun clear()
    fun addMessageNotification(id: String, messageData: CustomerMessage)
    fun addReply(reply: NotificationItem.Reply)
    fun removeNotification(id: String)
    fun notifications(id: String): List<NotificationItem>
}
