package com.selvivo.hero.entities.notifications

/**
 * A contact reminder is due. notificationTitle is the text shown; overlayAvailable tells whether
 * the reminder can also be shown over the app, and showTakeover whether the top screen allows it.
 */
class ReminderNotification(
    val contactId: String,
    val notificationTitle: String,
    val overlayAvailable: Boolean,
    val showTakeover: Boolean
) : HeroNotification(TYPE, notificationTitle) {
    companion object {
        const val TYPE = "reminder"
    }
}
