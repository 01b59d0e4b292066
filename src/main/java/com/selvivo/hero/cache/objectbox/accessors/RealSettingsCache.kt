/*
 * Maps the domain Settings to its ObjectBox row and back, with the settings property as the single
 * way in: reading runs toSettings on the stored row, and writing clears the box and stores what
 * toModel builds. The two private mappers must stay in step field by field, or a value is lost on
 * the round trip. Lists and the merchant channel are flattened into text and int columns on the
 * way in, and reactionValues undoes the JSON step on the way out.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvivo.hero.cache.objectbox.model.SettingsModel19
import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.settings.ClientVersion
import com.selvivo.hero.entities.settings.MerchantChannel
import com.selvivo.hero.entities.settings.Settings
import io.objectbox.BoxStore

/**
 * Keeps the last fetched settings as the one stored SettingsModel19 row; setting null removes it.
 */
class RealSettingsCache(
    boxStore: BoxStore,
    private val gson: Gson
) : SettingsCache {

    private val box = boxStore.boxFor(SettingsModel19::class.java)

    /**
     * box.all loads every row and the first one is used; an empty box reads as null.
     */
    override var settings: Settings?
        get() = box.all.firstOrNull()?.toSettings()
        set(value) {
            // Clearing first means this setter leaves at most one row in the box, so the getter's
            // firstOrNull sees the latest value.
            box.removeAll()
            // The model's _id is 0, which ObjectBox treats as a new object and gives a fresh id.
            value?.let { box.put(it.toModel()) }
        }

    /**
     * merchantIds ["a","b"] are stored as "a,b" and an empty list as an empty string. The channel
     * is stored by enum ordinal, so reordering the MerchantChannel constants changes what already
     * stored rows mean.
     */
    private fun Settings.toModel() = SettingsModel19(
        barcodeEnabled = barcodeEnabled,
        showInstagramLink = showInstagramLink,
        blackBookEnabled = blackBookEnabled,
        catalogEnabled = catalogEnabled,
        eLearningEnabled = eLearningEnabled,
        supportType = customerSupportType.value,
        merchantIds = merchantIds.joinToString(","),
        faqUrl = faqUrl,
        blackBookQuota = blackBookQuota,
        requestTimer = requestTimer,
        currencyCode = currencyCode,
        lastSaleDate = lastSaleDate,
        lastSaleConversationId = lastSaleConversationId,
        addLiveChatToBlackBookEnabled = addLiveChatToBlackBookEnabled,
        proTipsEnabled = proTipsEnabled,
        version = clientVersion.version,
        optional = clientVersion.optional,
        twoWayVideoCall = twoWayVideoCallEnabled,
        whatsapp = whatsapp,
        email = email,
        sms = sms,
        archive = archiveEnabled,
        assistant = assistantEnabled,
        explicitFilterEnabled = explicitFilterEnabled,
        shoppableStories = shoppableStoriesEnabled,
        maximumChats = maximumChats,
        emojiReactions = gson.toJson(emojiReactions.map { it.value }),
        merchantChannelOrdinal = merchantChannel.ordinal
    )

    /**
     * Nullable Boolean columns read as false when unset. Splitting "a,b" gives ["a","b"], and the
     * isNotEmpty filter turns a stored empty list back into an empty list rather than [""].
     */
    private fun SettingsModel19.toSettings() = Settings(
        archiveEnabled = archive,
        assistantEnabled = assistant,
        barcodeEnabled = barcodeEnabled,
        showInstagramLink = showInstagramLink,
        blackBookEnabled = blackBookEnabled,
        catalogEnabled = catalogEnabled ?: false,
        twoWayVideoCallEnabled = twoWayVideoCall ?: false,
        whatsapp = whatsapp ?: false,
        email = email ?: false,
        sms = sms ?: false,
        eLearningEnabled = eLearningEnabled,
        merchantIds = merchantIds.split(",").filter { it.isNotEmpty() },
        faqUrl = faqUrl,
        blackBookQuota = blackBookQuota,
        requestTimer = requestTimer,
        customerSupportType = Settings.CustomerSupportType.getByValue(supportType),
        currencyCode = currencyCode,
        lastSaleDate = lastSaleDate,
        lastSaleConversationId = lastSaleConversationId,
        addLiveChatToBlackBookEnabled = addLiveChatToBlackBookEnabled,
        proTipsEnabled = proTipsEnabled,
        clientVersion = ClientVersion(version, optional ?: false),
        explicitFilterEnabled = explicitFilterEnabled,
        shoppableStoriesEnabled = shoppableStories,
        maximumChats = maximumChats,
        emojiReactions = reactionValues().map { Reaction(it) },
        merchantChannel = MerchantChannel.byOrdinalOrDefault(merchantChannelOrdinal)
    )

    /**
     * An empty column yields an empty list without asking Gson; otherwise the text is read as a
     * JSON array of strings, and the TypeToken keeps the List<String> element type.
     */
    private fun SettingsModel19.reactionValues(): List<String> =
        if (emojiReactions.isEmpty()) emptyList()
        else gson.fromJson(emojiReactions, object : TypeToken<List<String>>() {}.type)
}
