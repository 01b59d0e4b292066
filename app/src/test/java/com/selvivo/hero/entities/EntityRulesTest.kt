/*
 * Pins small rules held by entity classes and the contact query helpers. It covers how Reaction
 * turns code point text into characters, which item a ShoppableStory opens on, how a quota limit
 * is summed, and the comma-joined values sent for contact queries.
 */
package com.selvivo.hero.entities

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactState
import com.selvivo.hero.entities.contacts.ContactsOptions
import com.selvivo.hero.entities.contacts.acquisitionTypes
import com.selvivo.hero.entities.contacts.deliveryChannels
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntityRulesTest {

    // region - Reaction

    @Test
    fun reactionDecodesCodePointsAndKeepsPlainEmoji() {
        // decode accepts U+ code points, several separated by spaces, and also bare hex. Each
        // becomes its UTF-16 characters, text that is already characters is kept as given, and id
        // stays the raw string.
        assertEquals("\uD83D\uDC4D", Reaction("U+1F44D").decode())
        assertEquals("\u2764\uFE0F", Reaction("U+2764 U+FE0F").decode())
        assertEquals("\uD83D\uDE02", Reaction("1f602").decode())
        assertEquals("\uD83D\uDE00", Reaction("\uD83D\uDE00").decode())
        assertEquals("U+1F44D", Reaction("U+1F44D").id)
    }

    // endregion

    // region - Shoppable story

    @Test
    fun storyStartsAtFirstUnseenItemOrAtTheStart() {
        fun item(seen: Boolean) = ShoppableStoryItem(null, null, null, null, null, null, seen, false,
            null, null, null, null, null, null)
        fun story(vararg seen: Boolean) = ShoppableStory("g", null, seen.map { item(it) }, false, null)

        // The items are seen, seen, unseen, unseen, so the story opens at index 2; with every item
        // seen, or with no items, it opens at 0.
        assertEquals(2, story(true, true, false, false).initialIndex)
        assertEquals(0, story(true, true).initialIndex)
        assertEquals(0, story().initialIndex)
    }

    // endregion

    // region - Contacts

    @Test
    fun quotaAndContactQueryValues() {
        // quotaLimit is remaining plus used: 10 + 40 = 50.
        assertEquals(50, ContactState.LimitWarning(remainingQuota = 10, usedQuota = 40).quotaLimit)

        val options = ContactsOptions(deliveryChannels = listOf(Contact.DeliveryChannelType.SMS, Contact.DeliveryChannelType.WhatsApp))
        // With only delivery channels set, all three acquisition types are still sent. Channels
        // become lower-case names, and with none set the result is null, not an empty string.
        assertEquals("in-store,catalog,live-chat", acquisitionTypes(options))
        assertEquals("sms,whatsapp", deliveryChannels(options))
        assertNull(deliveryChannels(ContactsOptions()))
    }

    // endregion
}
