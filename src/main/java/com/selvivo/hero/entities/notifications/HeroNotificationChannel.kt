package com.selvivo.hero.entities.notifications

/**
 * The device notification channels the app posts on; id is the channel's id on the device.
 */
enum class HeroNotificationChannel(val id: String) {
    DEFAULT("default"),
    CUSTOMER_MESSAGE("customer_message"),
    SHIFT_OVER("shift_over"),
    REMINDERS("reminders"),
    SHOPPABLE_STORIES_SUBMISSION("shoppable_stories_submission")
}
