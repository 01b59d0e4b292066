package com.selvivo.hero.entities.notifications

/**
 * All of today's messages to contacts are used; dailyQuota is how many a day allows.
 */
class BlackBookQuotaLimitReached(
    alert: String,
    val dailyQuota: Int
) : HeroNotification(TYPE, alert) {
    companion object {
        const val TYPE = "black-book-quota-limit-reached"
    }
}
