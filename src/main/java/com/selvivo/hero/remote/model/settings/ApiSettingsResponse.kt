/*
 * Holds the settings reply as nested immutable data classes with no parsing or validation of their
 * own. The top-level response groups feature flags, client version, onboarding, outbound quota,
 * merchant list and last-sale details.
 */
package com.selvivo.hero.remote.model.settings

import com.selvivo.hero.entities.settings.MerchantChannel
import java.util.Date

/**
 * lastSaleConversationId may be null, while lastSaleDate is declared non-nullable.
 */
data class ApiSettingsResponse(
        val settings: ApiSettings,
        val clientVersion: ApiClientVersion,
        val onboarding: ApiOnboarding,
        val outbound: ApiOutbound,
        val merchants: List<String>,
        val lastSaleDate: Date,
        val lastSaleConversationId: String?
) {
    /**
     * localisedFeatures, emojiReactions and customerSupportEnabled are nullable, so callers must
     * handle null. The merchant channel is private and read only through getMerchantChannel.
     */
    data class ApiSettings(
            val archive: Boolean,
            val assistant: Boolean,
            val barcode: Boolean,
            val showInstagramLink: Boolean,
            val salesforceLiveAgent: Boolean,
            val customerSupportEnabled: Boolean?,
            val requestTimer: Int,
            val currency: String,
            val contacts: Boolean,
            val catalog: Boolean,
            val twoWayVideoCall: Boolean,
            val deliveryChannelWhatsapp: Boolean,
            val deliveryChannelEmail: Boolean,
            val deliveryChannelSms: Boolean,
            val getNotified: Boolean,
            val localisedFeatures: ApiLocalisedFeatures?,
            val contentFilterExplicitMedia: Boolean,
            val shoppableStories: Boolean,
            val maximumChats: Int,
            val emojiReactions: List<String>?,
            private val primaryMerchantChannel: MerchantChannel?
    ) {
        /**
         * Falls back to MerchantChannel.UNKNOWN when primaryMerchantChannel is null, so callers
         * always get a non-null channel.
         */
        fun getMerchantChannel(): MerchantChannel = primaryMerchantChannel ?: MerchantChannel.UNKNOWN
    }

    data class ApiOnboarding(
            val faqURL: String,
            val elearning: Boolean
    )

    data class ApiOutbound(
            val quota: Int
    )

    data class ApiLocalisedFeatures(
            val proTips: Boolean,
            val photoTagging: Boolean
    )
}
