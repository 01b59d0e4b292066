/*
 * Three entry points cover the kinds of notification posted here: a general HeroNotification, a
 * customer message, and a reply that is a NotificationItem.
 */
package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.NotificationItem

/**
 * Posts notifications to the device's notification shade.
 */
interface NotificationCreator {
    fun showDeviceNotification(heroNotification: HeroNotification)
    fun showCustomerMessage(customerMessage: CustomerMessage)
    fun showReply(reply: NotificationItem.Reply)
}
