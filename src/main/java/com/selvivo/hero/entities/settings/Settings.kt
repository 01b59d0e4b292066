/*
 * Holds feature flags and configuration values as an immutable data class, with a derived Black
 * Book flag and a mapping from the whatsapp, email and sms booleans to one DeliveryChannels value.
 * The nested enums turn integer codes into constants through companion lookups, and each lookup
 * falls back to a default when no code matches.
 */
package com.selvivo.hero.entities.settings

import com.selvivo.hero.entities.conversations.Reaction
import java.util.Date

data class Settings(
    val archiveEnabled: Boolean,
    val assistantEnabled: Boolean,
    val barcodeEnabled: Boolean,
    val showInstagramLink: Boolean,
    val blackBookEnabled: Boolean,
    val catalogEnabled: Boolean,
    val twoWayVideoCallEnabled: Boolean,
    val whatsapp: Boolean,
    val email: Boolean,
    val sms: Boolean,
    val eLearningEnabled: Boolean,
    val merchantIds: List<String>,
    val faqUrl: String,
    val blackBookQuota: Int,
    val requestTimer: Int,
    val customerSupportType: CustomerSupportType,
    val currencyCode: String,
    val lastSaleDate: Date?,
    val lastSaleConversationId: String?,
    val addLiveChatToBlackBookEnabled: Boolean,
    val proTipsEnabled: Boolean,
    val clientVersion: ClientVersion,
    val explicitFilterEnabled: Boolean,
    val shoppableStoriesEnabled: Boolean,
    val maximumChats: Int,
    val emojiReactions: List<Reaction>,
    val merchantChannel: MerchantChannel
) {

    /**
     * This is declared in the class body rather than the constructor, so it is left out of equals,
     * hashCode and copy.
     */
    val blackBookDisabled: Boolean
        get() = blackBookEnabled.not()

    enum class DeliveryChannels(val type: Int) {
        WhatsAppSMS(0),
        EmailSMS(1),
        EmailWhatsAppSMS(2),
        EmailWhatsApp(3),
        SMSOnly(4),
        EmailOnly(5),
        WhatsAppOnly(6),
        NA(-1) //Channel not available / Not specified
        ;

        companion object {
            /**
             * An unmatched code yields SMSOnly, not NA: forCode(7) returns SMSOnly, while
             * forCode(-1) returns NA.
             */
            fun forCode(type: Int) = values().firstOrNull {
                it.type == type
            } ?: SMSOnly
        }
    }

    /**
     * The seven branches cover every combination with at least one flag set, so else is reached
     * only when all three are false. For example, whatsapp true, email false and sms true gives
     * WhatsAppSMS.
     */
    fun enabledDeliveryChannels(): DeliveryChannels {
        return when {
            whatsapp && email && sms -> DeliveryChannels.EmailWhatsAppSMS
            whatsapp && !email && sms -> DeliveryChannels.WhatsAppSMS
            !whatsapp && email && sms -> DeliveryChannels.EmailSMS
            whatsapp && email && !sms -> DeliveryChannels.EmailWhatsApp
            whatsapp && !email && !sms -> DeliveryChannels.WhatsAppOnly
            !whatsapp && email && !sms -> DeliveryChannels.EmailOnly
            !whatsapp && !email && sms -> DeliveryChannels.SMSOnly
            else -> DeliveryChannels.NA
        }
    }

    enum class CustomerSupportType(val value: Int) {
        None(0),
        Salesforce(1),
        ThirdParty(2);

        companion object {
            /**
             * An unknown value falls back to None, so getByValue(5) returns None.
             */
            fun getByValue(value: Int): CustomerSupportType {
                return CustomerSupportType.values().find { it.value == value } ?: None
            }
        }
    }
}
