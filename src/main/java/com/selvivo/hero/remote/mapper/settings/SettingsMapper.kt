package com.selvivo.hero.remote.mapper.settings

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.remote.model.settings.ApiSettingsResponse

class SettingsMapper(
    private val clientVersionMapper: ClientVersionMapper
) : Mapper<ApiSettingsResponse, Settings>() {
    
    override fun map(value: ApiSettingsResponse): Settings {
        // Messages can reach a shopper outside the window only if contacts are on and at least one
        // of WhatsApp, email or SMS is enabled. Missing localised pro tips mean false, and missing
        // emoji reactions give an empty list.
        return Settings(
            archive = value.settings.archive,
            assistant = value.settings.assistant,
            barcode = value.settings.barcode,
            instagramLink = value.settings.showInstagramLink,
            contacts = value.settings.contacts,
            catalog = value.settings.catalog,
            videoCall = value.settings.twoWayVideoCall,
            hasEnabledWhatsapp = value.settings.deliveryChannelWhatsapp,
            hasEnabledEmail = value.settings.deliveryChannelEmail,
            hasEnabledSms = value.settings.deliveryChannelSms,
            elearning = value.onboarding.elearning,
            storesList = value.merchants,
            faqURL = value.onboarding.faqURL,
            monthlyOutboundAllocation = value.outbound.quota,
            requestTimer = value.settings.requestTimer,
            currency = value.settings.currency,
            lastSaleDate = value.lastSaleDate,
            lastSaleConversationId = value.lastSaleConversationId,
            canDeliverMessagesToShopperOutsideWindow = value.settings.contacts &&
                    (value.settings.deliveryChannelWhatsapp || value.settings.deliveryChannelEmail || value.settings.deliveryChannelSms),
            enableProTips = value.settings.localisedFeatures?.proTips ?: false,
            clientVersion = clientVersionMapper.map(value.clientVersion),
            contentFilterExplicitMedia=value.settings.contentFilterExplicitMedia,
            isAgentAssistEnabled = false,
            maximumChats = value.settings.maximumChats,
            emojiReactions = value.settings.emojiReactions?.map { Reaction(value = it) } ?: listOf(),
            merchantChannel = value.settings.merchantChannel,
            customerSupportType = when {
                // customerSupportEnabled is nullable and only true counts. It is checked first, so
                // it wins over the Salesforce flag when both are set. If neither is set, the type
                // is None.
                value.settings.customerSupportEnabled == true -> Settings.CustomerSupportType.ThirdParty
                value.settings.salesforceLiveAgent -> Settings.CustomerSupportType.Salesforce
                else -> Settings.CustomerSupportType.None
            }
        )
    }
    
}
