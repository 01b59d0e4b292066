/*
 * Maps each contact delivery channel to its avatar type, and the exhaustive when stops compiling
 * if a channel is added.
 */
package com.selvivo.hero.ui.contact

import com.selvivo.hero.entities.contacts.Contact

fun Contact.DeliveryChannelType.toAvatar(): AvatarType {
    return when (this) {
        Contact.DeliveryChannelType.SMS -> AvatarType.SMS
        Contact.DeliveryChannelType.EMAIL -> AvatarType.EMAIL
        Contact.DeliveryChannelType.WhatsApp -> AvatarType.WHATSAPP
    }
}
