/*
 * Describes one row by resource ids, optional subtitle and tags, and the ContactProfileAction it
 * carries; count and more default to -1.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selvivo.hero.entities.contacts.Tag

data class ContactProfileItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val subtitle: String? = null,
    val count: Int = -1,
    val more: Int = -1,
    val action: ContactProfileAction,
    val tags: List<Tag> = emptyList()
)
