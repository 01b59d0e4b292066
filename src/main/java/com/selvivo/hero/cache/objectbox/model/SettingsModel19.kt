package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

/**
 * The stored copy of the last settings fetched. Lists are kept as text: merchantIds joined by
 * commas, emojiReactions as JSON; the merchant channel by its ordinal.
 */
@Entity
data class SettingsModel19(
    @Id var _id: Long? = 0,
    var barcodeEnabled: Boolean = false,
    var showInstagramLink: Boolean = false,
    var blackBookEnabled: Boolean = false,
    var catalogEnabled: Boolean? = null,
    var eLearningEnabled: Boolean = false,
    var supportType: Int = 0,
    var merchantIds: String = "",
    var faqUrl: String = "",
    var blackBookQuota: Int = 0,
    var requestTimer: Int = 0,
    var currencyCode: String = "",
    var lastSaleDate: Date? = null,
    var lastSaleConversationId: String? = null,
    var addLiveChatToBlackBookEnabled: Boolean = false,
    var proTipsEnabled: Boolean = false,
    var version: String = "",
    var optional: Boolean? = null,
    var twoWayVideoCall: Boolean? = null,
    var whatsapp: Boolean? = null,
    var email: Boolean? = null,
    var sms: Boolean? = null,
    var archive: Boolean = false,
    var assistant: Boolean = false,
    var explicitFilterEnabled: Boolean = false,
    var shoppableStories: Boolean = false,
    var maximumChats: Int = 0,
    var emojiReactions: String = "",
    var merchantChannelOrdinal: Int = 0
)
