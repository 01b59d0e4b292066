/*
 * Turns each raw Twilio message into a typed BaseMessage subclass chosen by its MessageType.
 * parseMessage copies the common fields into one Params object and sends it to a builder. The
 * builder reads the message's JSON data with the injected Gson and may write reaction, cacheUri or
 * type back into that same Params before wrapping it. Chat-like types ignore that Params and build
 * their own. Unlisted types, invitations that fail to parse and selectors without text all fall
 * back to undefinedMessage. Reactions come from parseEmoji, which returns null instead of throwing
 * on bad data.
 */
package com.selvivo.hero.twilio.mapper

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser
import com.selvivo.hero.entities.conversations.MessageReaction
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.conversations.messages.AssociateFinishMessage
import com.selvivo.hero.entities.conversations.messages.AssociateTransferMessage
import com.selvivo.hero.entities.conversations.messages.AutoEndedChatMessage
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.BlackBookAddedMessage
import com.selvivo.hero.entities.conversations.messages.BlackBookInviteMessage
import com.selvivo.hero.entities.conversations.messages.ChatMessage
import com.selvivo.hero.entities.conversations.messages.ContactsOptInMessage
import com.selvivo.hero.entities.conversations.messages.CustomServiceRedirectMessage
import com.selvivo.hero.entities.conversations.messages.DepartmentSelectorMessage
import com.selvivo.hero.entities.conversations.messages.EmailAttachments
import com.selvivo.hero.entities.conversations.messages.EmailData
import com.selvivo.hero.entities.conversations.messages.EmailMessage
import com.selvivo.hero.entities.conversations.messages.EmojiMessage
import com.selvivo.hero.entities.conversations.messages.InvitationMessage
import com.selvivo.hero.entities.conversations.messages.LanguageRoutingMessage
import com.selvivo.hero.entities.conversations.messages.MessageType
import com.selvivo.hero.entities.conversations.messages.NeedSelectorMessage
import com.selvivo.hero.entities.conversations.messages.NewLeadChatMessage
import com.selvivo.hero.entities.conversations.messages.NewLiveChatMessage
import com.selvivo.hero.entities.conversations.messages.PhotoMessage
import com.selvivo.hero.entities.conversations.messages.ProductMessage
import com.selvivo.hero.entities.conversations.messages.StoreSelectorMessage
import com.selvivo.hero.entities.conversations.messages.SuggestionIncomingVideoCallMessage
import com.selvivo.hero.entities.conversations.messages.SuggestionVideoCallMessage
import com.selvivo.hero.entities.conversations.messages.TwilioMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallDeclinedMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallDisconnectedMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallEndedMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallFailedMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallShopperDisabledMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallShopperEnabledMessage
import com.selvivo.hero.entities.conversations.messages.VideoMessage
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.LanguageRouting
import com.selvivo.hero.entities.conversations.response.MediaData
import com.selvivo.hero.entities.conversations.response.MessageExplicitRatingType
import com.selvivo.hero.entities.conversations.response.NewLiveChat
import com.selvivo.hero.entities.conversations.response.Suggestion
import com.selvivo.hero.entities.conversations.response.VideoCallDuration
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.ui.library.extensions.emojiOnly

import timber.log.Timber

class RealTwilioMessageParser(
    private val gson: Gson
) : TwilioMessageParser {

    override fun parseMessage(message: TwilioMessage): BaseMessage {
        Timber.v("parse twilio message ${message.id} ${message.type.value} with data ${message.data} text:${message.text}")

        // No reaction is passed here. Only builders that call parseEmoji fill it in, so
        // invitation, product, photo and video messages can carry a reaction, while, for example,
        // a BlackBookInvite never does.
        val params = BaseMessage.Params(
                id = message.id,
                index = message.index,
                type = message.type,
                author = message.author,
                date = message.date,
                cacheUri = message.cacheUri,
                sentBySystem = message.sentBySystem
        )
        return when (message.type) {
            // All four chat-like types go through parseChatMessage, which sets the type to
            // ChatMessage or EmojiMessage. An InactivityWarning, for example, therefore no longer
            // reports its original type.
            MessageType.InactivityWarning,
            MessageType.InactivityEnded,
            MessageType.ChatMessageAssociateOnly,
            MessageType.ChatMessage -> {
                parseChatMessage(message)
            }
            MessageType.Invitation -> {
                buildInvitationMessage(message, params)
            }
            MessageType.BlackBookInvite -> {
                BlackBookInviteMessage(params)
            }
            MessageType.BlackBookAdded -> {
                BlackBookAddedMessage(params)
            }
            MessageType.ProductCard -> {
                buildProductMessage(message, params)
            }
            MessageType.Photo -> {
                buildPhotoMessage(message, params)
            }
            MessageType.Video -> {
                buildVideoMessage(message, params)
            }
            // Both redirect types produce the same message class, but params.type keeps the
            // original type, so the two can still be told apart.
            MessageType.ThirdPartySupportRedirect,
            MessageType.CustomerServiceRedirect -> {
                CustomServiceRedirectMessage(params)
            }
            MessageType.NewLiveChat -> {
                buildNewLiveChatMessage(message, params)
            }
            MessageType.NewLeadChat -> {
                buildNewLeadChatMessage(message, params)
            }
            MessageType.AutoEndedChat -> {
                AutoEndedChatMessage(params)
            }
            MessageType.AssociateFinished -> {
                AssociateFinishMessage(params)
            }
            MessageType.AssociateTransfer -> {
                AssociateTransferMessage(params)
            }
            MessageType.VideoCallEnded -> {
                buildVideoCallEndedMessage(message, params)
            }
            MessageType.VideoCallDisconnected -> {
                buildVideoCallDisconnectedMessage(message, params)
            }
            // Missed and failed calls share one message class and differ only in params.type.
            MessageType.VideoCallMissed,
            MessageType.VideoCallFailed -> {
                VideoCallFailedMessage(params)
            }
            MessageType.VideoCallDeclined -> {
                VideoCallDeclinedMessage(params)
            }
            MessageType.ContactsOptIn -> {
                ContactsOptInMessage(params)
            }
            MessageType.Email -> {
                buildEmailMessage(message, params)
            }
            MessageType.NeedSelector -> {
                buildNeedSelectorMessage(message, params)
            }
            MessageType.DepartmentSelector -> {
                buildDepartmentSelectorMessage(message, params)
            }
            MessageType.StoreSelector -> {
                buildStoreSelectorMessage(message, params)
            }
            MessageType.LanguageRouting -> {
                buildLanguageRoutingMessage(message, params)
            }
            MessageType.SuggestionVideoCall -> {
                buildSuggestionVideoCallCell(message, params)
            }
            MessageType.SuggestionIncomingVideoCall -> {
                buildSuggestionVideoCallIncomingCell(message, params)
            }
            MessageType.VideoCallShopperEnabled -> {
                VideoCallShopperEnabledMessage(params)
            }
            MessageType.VideoCallShopperDisabled -> {
                VideoCallShopperDisabledMessage(params)
            }
            else -> {
                // Any type without its own branch becomes a ChatMessage whose type is rewritten to
                // Undefined.
                undefinedMessage(message, params)
            }
        }
    }

    /**
     * Reads an optional reaction emoji from the message's JSON data. It returns null when the data
     * is null, has no "reaction" key, holds a null emoji or cannot be parsed at all.
     */
    private fun parseEmoji(data: String?): Reaction? {
        try {
            if (data.isNotNull()) {
                // The key is checked on a generic JSON tree first, so data without a reaction is
                // never bound to MessageReaction. Data that is valid JSON but not an object, such
                // as [1], makes asJsonObject throw and ends in the catch.
                if (JsonParser.parseString(data).asJsonObject.has("reaction")) {
                    val emoji = gson.fromJson(data, MessageReaction::class.java).reaction.emoji
                    if (emoji.isNotNull()) {
                        return Reaction(emoji!!)
                    }
                }
            }
            return null
        } catch (e: Exception) {
            // Catching here keeps a malformed data string from failing the whole message, and the
            // message is simply shown without a reaction.
            return null
        }
    }

    /**
     * Builds fresh Params instead of reusing the caller's, because the type must be replaced by
     * EmojiMessage or ChatMessage.
     */
    private fun parseChatMessage(message: TwilioMessage): BaseMessage {
        // Null text is tested as an empty string, and the same empty string becomes the body in
        // both branches.
        return if ((message.text ?: "").emojiOnly()) {
            EmojiMessage(
                params = BaseMessage.Params(
                    id = message.id,
                    index = message.index,
                    type = MessageType.EmojiMessage,
                    author = message.author,
                    date = message.date,
                    cacheUri = message.cacheUri,
                    sentBySystem = message.sentBySystem
                ),
                message = message.text ?: ""
            )
        } else {
            // Only plain chat messages pick up a reaction from data. Emoji-only messages are built
            // without one.
            ChatMessage(
                params = BaseMessage.Params(
                    id = message.id,
                    index = message.index,
                    type = MessageType.ChatMessage,
                    author = message.author,
                    date = message.date,
                    cacheUri = message.cacheUri,
                    sentBySystem = message.sentBySystem,
                    reaction = parseEmoji(message.data)
                ),
                message = message.text ?: ""
            )
        }
    }

    private fun buildNewLiveChatMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): NewLiveChatMessage {
        // Gson returns null for null data, so a message without data ends up with a null location
        // rather than failing.
        val newLiveChat: NewLiveChat? = gson.fromJson(message.data,
            NewLiveChat::class.java
        )
        // The data's lat and long fields are copied into latitude and longitude. A missing
        // location object also gives a null location.
        return NewLiveChatMessage(params, newLiveChat?.location?.let {
            Location(
                latitude = it.lat,
                longitude = it.long
            )
        })
    }

    /**
     * Reads the same NewLiveChat shape as the live chat builder and differs only in the message
     * class it returns.
     */
    private fun buildNewLeadChatMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): NewLeadChatMessage {
        val newLiveChat: NewLiveChat? = gson.fromJson(message.data,
            NewLiveChat::class.java
        )
        return NewLeadChatMessage(params, newLiveChat?.location?.let {
            Location(
                latitude = it.lat,
                longitude = it.long
            )
        })
    }

    private fun buildEmailMessage(message: TwilioMessage, params: BaseMessage.Params): EmailMessage {
        // An email without data has no attachments.
        val emailData: EmailData? = gson.fromJson(message.data, EmailData::class.java)
        // Null text becomes an empty email body.
        return EmailMessage(params, message.text ?: "", emailData?.attachments ?: EmailAttachments(null, null, null))
    }

    private fun buildVideoCallEndedMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): VideoCallEndedMessage {
        // The duration is deserialized and passed on unchanged. Null data therefore gives a null
        // duration, because Gson returns null for null input.
        val videoCallDuration = gson.fromJson(message.data,
            VideoCallDuration::class.java
        )
        return VideoCallEndedMessage(params, videoCallDuration)
    }

    private fun buildVideoCallDisconnectedMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): VideoCallDisconnectedMessage {
        // Disconnected calls read the same VideoCallDuration shape as ended calls.
        val videoCallDuration = gson.fromJson(message.data,
            VideoCallDuration::class.java
        )
        return VideoCallDisconnectedMessage(params, videoCallDuration)
    }

    private fun buildInvitationMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        try {
            // The reaction is set before the invitation is deserialized, so if deserialization
            // fails the fallback undefined message, which reuses these params, still carries it.
            params.reaction = parseEmoji(message.data)
            val invitation = gson.fromJson(message.data,
                Invitation::class.java
            )
            return InvitationMessage(params, invitation)
        } catch (e: Exception) {
            e.printStackTrace()
            // A deserialization failure does not fail the whole parse. The message comes back as
            // an Undefined ChatMessage instead.
            return undefinedMessage(message, params)
        }
    }

    private fun buildProductMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): ProductMessage {
        // Unlike invitations there is no catch here, so an exception from deserializing the
        // product data leaves parseMessage.
        params.reaction = parseEmoji(message.data)
        val productMessageData = gson.fromJson(message.data,
            ProductMessageData::class.java
        )
        return ProductMessage(params, productMessageData)
    }

    private fun buildPhotoMessage(message: TwilioMessage, params: BaseMessage.Params): PhotoMessage {
        val mediaData = gson.fromJson(message.data, MediaData::class.java)
        // Replaces the cacheUri copied from the message with the one stored in the media data.
        // When the media data has none, the copied value is overwritten with null.
        params.cacheUri = mediaData.cacheUri
        params.reaction = parseEmoji(message.data)

        // When the media data has no contentFilterExplicit block, withType receives null for the
        // rating.
        val rating =
                MessageExplicitRatingType.withType(mediaData.contentFilterExplicit?.rating)

        return PhotoMessage(params, rating)

    }

    /**
     * Follows the same steps as buildPhotoMessage and also logs the resolved rating name and the
     * raw data.
     */
    private fun buildVideoMessage(message: TwilioMessage, params: BaseMessage.Params): VideoMessage {
        val mediaData = gson.fromJson(message.data, MediaData::class.java)
        params.cacheUri = mediaData.cacheUri
        params.reaction = parseEmoji(message.data)

        val rating =
                MessageExplicitRatingType.withType(mediaData.contentFilterExplicit?.rating)

        val videoMessage = VideoMessage(params, rating)

        Timber.v("Content filter message: ${videoMessage.rating.name}")
        Timber.v("Content filter data: ${message.data}")

        return videoMessage
    }

    private fun buildNeedSelectorMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        // The comparison with false holds only for non-null, non-blank text. Null text yields
        // null, which is not equal to false, and text "  " yields true, so both go to
        // undefinedMessage.
        return if (message.text?.isNullOrBlank() == false) {
            NeedSelectorMessage(params, message.text)
        } else {
            undefinedMessage(message, params)
        }
    }


    private fun buildDepartmentSelectorMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        // Same text rule as the need selector: a department selector needs non-blank text or it
        // becomes Undefined.
        return if (message.text?.isNullOrBlank() == false) {
            DepartmentSelectorMessage(params, message.text)
        } else {
            undefinedMessage(message, params)
        }
    }

    private fun buildStoreSelectorMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        // Same text rule as the other selectors: a store selector needs non-blank text or it
        // becomes Undefined.
        return if (message.text?.isNullOrBlank() == false) {
            StoreSelectorMessage(params, message.text)
        } else {
            undefinedMessage(message, params)
        }
    }

    private fun buildLanguageRoutingMessage(message: TwilioMessage, params: BaseMessage.Params): BaseMessage {
        val languageRouting = gson.fromJson(message.data,
            LanguageRouting::class.java
        )
        // The parsed list of languages is passed through without changes.
        return LanguageRoutingMessage(params, languageRouting.languages)
    }

    private fun buildSuggestionVideoCallCell(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        // The data may be absent; Gson then returns null, and the safe call with the false default
        // shows the suggestion as not hidden.
        val suggestion = gson.fromJson(message.data, Suggestion::class.java)
        return SuggestionVideoCallMessage(params, message.text ?: "", suggestion?.hidden ?: false)
    }

    private fun buildSuggestionVideoCallIncomingCell(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): BaseMessage {
        // The && stops before deserializing when data is null. Comparing with true treats a
        // missing hidden field as not hidden.
        val hidden = message.data.isNotNull() && gson.fromJson(
                message.data,
                Suggestion::class.java
        ).hidden == true
        return SuggestionIncomingVideoCallMessage(params, message.text ?: "", hidden)
    }

    private fun undefinedMessage(
            message: TwilioMessage,
            params: BaseMessage.Params
    ): ChatMessage {
        // This changes the caller's Params object in place, so a reaction set earlier on it stays,
        // but the type now reads Undefined. The text includes the raw type value so the unhandled
        // type can be seen in the chat.
        params.type = MessageType.Undefined
        var messageText = "TODO RECEIVED TYPE ${message.type.value}"
        return ChatMessage(params, messageText)
    }

}
