/*
 * Holds what the profile screen shows for one contact; fields with defaults may be left out.
 */
package com.selvivo.hero.ui.contact.contactprofile

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.Metrics

data class ProfileData(
    val initials: String,
    val name: String,
    val deliveryChannelIcon: Int,
    val acquisitionType: Contact.AcquisitionType? = null,
    val languages: List<String> = emptyList(),
    val addedDate: String? = null,
    val metrics: Metrics? = null,
    val menuItems1: List<ContactProfileItem>,
    val menuItems2: List<ContactProfileItem>
)
