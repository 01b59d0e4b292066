package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A smart response already sent in a conversation, so it is not offered there again.
 */
@Entity
data class SentSmartResponse(
    @Id var _id: Long? = 0,
    var conversationId: String = "",
    var id: String = "",
    var message: String = ""
)
