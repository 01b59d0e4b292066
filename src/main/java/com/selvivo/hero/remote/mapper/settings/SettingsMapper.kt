/*
 * Flattens an ApiSettingsResponse into the Settings entity, drawing on its settings, onboarding
 * and outbound sections and on top-level fields. The injected ClientVersionMapper converts the
 * client version. Everything else is copied or worked out inline, including a combined
 * live-chat-to-contacts flag, fallbacks for absent optional values and the customer support type
 * chosen by priority.
 */
package com.selvivo.hero.remote.mapper.settings

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.remote.model.settings.ApiSettingsResponse

class SettingsMapper(
    private val clientVersionMapper: ClientVersionMapper
) : Mapper<ApiSettingsResponse, Settings>() {
    
    override fun map(value: ApiSettingsResponse): Settings {
        // addLiveChatToBlackBookEnabled is true only when contacts is on and at least one of the
        // WhatsApp, email or SMS channels is on; contacts on with all three channels off gives
        // false. A missing localisedFeatures gives proTipsEnabled false, and missing
        // emojiReactions gives an empty list.
        return Settings(
            archiveEnabled = value.settings.archive,
            assistantEnabled = value.settings.assistant,
            barcodeEnabled = value.settings.barcode,
            showInstagramLink = value.settings.showInstagramLink,
            blackBookEnabled = value.settings.contacts,
            catalogEnabled = value.settings.catalog,
            twoWayVideoCallEnabled = value.settings.twoWayVideoCall,
            whatsapp = value.settings.deliveryChannelWhatsapp,
            email = value.settings.deliveryChannelEmail,
            sms = value.settings.deliveryChannelSms,
            eLearningEnabled = value.onboarding.elearning,
            merchantIds = value.merchants,
            faqUrl = value.onboarding.faqURL,
            blackBookQuota = value.outbound.quota,
            requestTimer = value.settings.requestTimer,
            currencyCode = value.settings.currency,
            lastSaleDate = value.lastSaleDate,
            lastSaleConversationId = value.lastSaleConversationId,
            addLiveChatToBlackBookEnabled = value.settings.contacts &&
                    (value.settings.deliveryChannelWhatsapp || value.settings.deliveryChannelEmail || value.settings.deliveryChannelSms),
            proTipsEnabled = value.settings.localisedFeatures?.proTips ?: false,
            clientVersion = clientVersionMapper.map(value.clientVersion),
            explicitFilterEnabled = value.settings.contentFilterExplicitMedia,
            shoppableStoriesEnabled = value.settings.shoppableStories,
            maximumChats = value.settings.maximumChats,
            emojiReactions = value.settings.emojiReactions?.map { Reaction(value = it) } ?: listOf(),
            merchantChannel = value.settings.getMerchantChannel(),
            customerSupportType = when {
                // Branch order sets priority. Only an exact true for customerSupportEnabled
                // selects ThirdParty, and it wins over salesforceLiveAgent, so with both set the
                // result is ThirdParty.
                value.settings.customerSupportEnabled == true -> Settings.CustomerSupportType.ThirdParty
                // Salesforce is reached only when third-party support is not true; with neither
                // flag set, the type is None.
                value.settings.salesforceLiveAgent -> Settings.CustomerSupportType.Salesforce
                else -> Settings.CustomerSupportType.None
            }
        )
    }
    
}
