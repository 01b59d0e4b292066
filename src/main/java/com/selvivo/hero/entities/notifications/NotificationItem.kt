/*
 * A dated notification holding a chat message, a reply, both or neither, since both default to
 * null.
 */
package com.selvivo.hero.entities.notifications

import java.util.Date

data class NotificationItem(
    val date: Date,
    val chatMessage: CustomerMessage? = null,
    val reply: Reply? = null,
) {
    /**
     * True whenever chatMessage is set, even if reply is set too.
     */
    val isChatMessage: Boolean get() = chatMessage != null

    data class Reply(
        val title: String,
        val alert: String,
        val groupId: Int,
        val conversationId: String?,
        val twilioConversationId: String?,
    )
}
