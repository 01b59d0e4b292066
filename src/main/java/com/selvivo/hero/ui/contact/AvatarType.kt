package com.selvivo.hero.ui.contact

import androidx.annotation.DrawableRes
import com.selvivo.hero.R

/**
 * The channel a contact is reached on, with the small icon drawn on the corner of its avatar.
 */
enum class AvatarType(@DrawableRes val iconRes: Int) {
    SMS(R.drawable.ic_filter_contact_sms),
    EMAIL(R.drawable.ic_filter_contact_email),
    WHATSAPP(R.drawable.ic_filter_contact_whatsapp),
}
