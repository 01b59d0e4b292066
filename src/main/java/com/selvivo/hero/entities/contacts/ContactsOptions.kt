package com.selvivo.hero.entities.contacts

import com.selvivo.hero.entities.merchant.product.SortType

/**
 * The sort and filters of the contacts list. Null sort leaves the server's order; null tags means
 * the tags were never set.
 */
data class ContactsOptions(
    val sortType: SortType? = null,
    val acquisitionType: List<Contact.AcquisitionType> = Contact.AcquisitionType.values().toList(),
    val deliveryChannels: List<Contact.DeliveryChannelType> = emptyList(),
    val tags: List<Tag>? = null
)

// region - Query values

/**
 * The sources as the contacts query takes them, comma-joined; null when none is chosen.
 */
fun acquisitionTypes(options: ContactsOptions): String? =
    options.acquisitionType.joinToString(",") { it.type }.ifEmpty { null }

/**
 * The delivery channels comma-joined; null when none is chosen.
 */
fun deliveryChannels(options: ContactsOptions): String? =
    options.deliveryChannels.joinToString(",") { it.type }.ifEmpty { null }

/**
 * The chosen tags' ids comma-joined; null when no tag is chosen.
 */
fun concatenatedTagIds(options: ContactsOptions): String? =
    options.tags?.joinToString(",") { it.id }?.ifEmpty { null }

// endregion
