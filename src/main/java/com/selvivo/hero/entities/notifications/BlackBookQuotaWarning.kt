package com.selvivo.hero.entities.notifications

/**
 * Few of today's messages to contacts are left.
 */
class BlackBookQuotaWarning(
    alert: String,
    val remainingQuota: Int,
    val usedQuota: Int
) : HeroNotification(TYPE, alert) {
    companion object {
        const val TYPE = "black-book-quota-warning"
    }
}
