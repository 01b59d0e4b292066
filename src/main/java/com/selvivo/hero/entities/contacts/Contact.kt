/*
 * Models a contact deserialized by Gson, whose @SerializedName keys map JSON fields and enum
 * constants. Nullable backing fields for state, acquisition type and delivery channel are read
 * through non-null properties that supply a default when the value is absent. Sorting puts
 * contacts newest first, by last message date or else by acquisition date.
 */
package com.selvivo.hero.entities.contacts

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Contact(
    @SerializedName("_id") val id: String,
    val firstName: String,
    val lastName: String?,
    val acquisitionDate: Date,
    var lastMessageDate: Date?,
    val birthday: Date?,
    val email: String?,
    val deleted: Boolean,
    @SerializedName("state") private var _state: State?,
    @SerializedName("acquisitionType") private val _acquisitionType: AcquisitionType?,
    var messagePreview: String?,
    val agentId: String?,
    val conversationId: String?,
    val twilioConversationId: String?,
    @SerializedName("deliveryChannelType") private val _deliveryChannelType: DeliveryChannelType?,
    val hiddenDate: Date?,
    val hexColor: String?,
    var unreadCount: Int = 0,
    val tags: List<Tag> = emptyList()
) : Comparable<Contact> {

    /**
     * Computed on each read from trimmed, uppercased initials, e.g. "ada" and " lovelace" give "AL"; a
     * null or blank part adds nothing.
     */
    val listName: String
        get() {
            fun initial(s: String?) = s?.trim()?.firstOrNull()?.toString()?.uppercase() ?: ""
            return "${initial(firstName)}${initial(lastName)}"
        }

    /**
     * Reads fall back to Default when no state was deserialized; the setter writes the backing
     * field, so later reads return the assigned value.
     */
    var state: State
        get() = _state ?: State.Default
        set(value) {
            _state = value
        }

    val waitingForOptIn: Boolean get() = state == State.WaitingOptIn

    /**
     * Resolves to the nested Contact.AcquisitionType and defaults to LiveChat when absent.
     */
    val acquisitionType: AcquisitionType
        get() = _acquisitionType ?: AcquisitionType.LiveChat

    val deliveryChannelType: DeliveryChannelType
        get() = _deliveryChannelType ?: DeliveryChannelType.SMS

    /**
     * Uses firstName alone when lastName is null or only whitespace; otherwise joins both
     * untrimmed with a space, e.g. "Ada" and "Lovelace" give "Ada Lovelace".
     */
    val name: String
        get() = if (lastName?.trim().isNullOrEmpty()) firstName else "$firstName ${lastName}"

    enum class AcquisitionType(val type: String) {
        @SerializedName("in-store") InStore("in-store,catalog"),
        @SerializedName("live-chat") LiveChat("live-chat");

        companion object {
            /**
             * Matches on the type string, so "live-chat" gives LiveChat, while "in-store" returns
             * null because InStore's type is "in-store,catalog".
             */
            fun getType(value: String?): AcquisitionType? = values().firstOrNull { it.type == value }
        }
    }

    enum class DeliveryChannelType(val type: String) {
        @SerializedName("sms") SMS("sms"),
        @SerializedName("email") EMAIL("email"),
        @SerializedName("whatsapp") WhatsApp("whatsapp");

        companion object {
            /**
             * Unknown or null values resolve to SMS here, whereas getTypeNullable returns null for
             * them.
             */
            fun getType(value: String?): DeliveryChannelType = values().firstOrNull { it.type == value } ?: SMS
            fun getTypeNullable(value: String?): DeliveryChannelType? = values().firstOrNull { it.type == value }
        }
    }

    /**
     * Orders descending: when both last message dates exist, the later one comes first; if either
     * is missing, acquisition dates decide, so a contact acquired later sorts before one acquired
     * earlier.
     */
    override fun compareTo(other: Contact): Int {
        return when {
            other.lastMessageDate != null && lastMessageDate != null -> when {
                other.lastMessageDate == lastMessageDate -> 0
                else -> {
                    other.lastMessageDate!!.compareTo(lastMessageDate!!)
                }
            }
            other.acquisitionDate == acquisitionDate -> 0
            else -> other.acquisitionDate.compareTo(acquisitionDate)
        }
    }

    enum class State {
        Default,
        @SerializedName("waiting-optin") WaitingOptIn,
        @SerializedName("just-added") JustAdded,
        @SerializedName("just-added-highlight") JustAddedHighlight,
        @SerializedName("deleted-reassigned") DeletedReassigned,
        @SerializedName("reassigned-highlight") ReassignedHighlight,
        @SerializedName("opted-out") OptedOut,
    }
}
