/*
 * Converts one API contact into the app's Contact list entity. State and acquisition strings
 * become enum values, a few fields are filled with fixed values, and the rest are copied across
 * unchanged.
 */
package com.selvivo.hero.remote.mapper.contacts

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.remote.model.contacts.ApiContact

class ContactMapper: Mapper<ApiContact, Contact>() {

    override fun map(value: ApiContact): Contact {
        // Each state string must match exactly. An unrecognised or null state becomes Default
        // instead of failing, so a new server state shows as an ordinary contact.
        // ContactProfileMapper keeps the same table, so a state added here must be added there
        // too.
        return value.run {
            // Any acquisition type other than "in-store", null included, maps to LiveChat. A
            // missing preview becomes an empty string, and birthday and agent are
            // not in the list model.
            Contact(
                id = _id,
                firstName = firstName,
                lastName = lastName,
                email = email,
                _state = when (state) {
                    "just-added" -> Contact.State.JustAdded
                    "just-added-highlight" -> Contact.State.JustAddedHighlight
                    "reassigned-highlight" -> Contact.State.ReassignedHighlight
                    "deleted-reassigned" -> Contact.State.DeletedReassigned
                    "opted-out" -> Contact.State.OptedOut
                    "waiting-optin" -> Contact.State.WaitingOptIn
                    else -> Contact.State.Default

                },
                _acquisitionType =
                if (acquisitionType == "in-store") Contact.AcquisitionType.InStore else Contact.AcquisitionType.LiveChat,
                acquisitionDate = acquisitionDate,
                deleted = deleted,
                lastMessageDate = lastMessageDate,
                messagePreview = messagePreview ?: "",
                birthday = null,
                agentId = null,
                conversationId = conversationId,
                twilioConversationId = twilioConversationId,
                _deliveryChannelType = Contact.DeliveryChannelType.getType(deliveryChannelType),
                hiddenDate = hiddenDate,
                hexColor = color.hex
            )
        }
    }
}
