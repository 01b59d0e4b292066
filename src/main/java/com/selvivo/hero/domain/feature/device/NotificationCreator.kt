package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification

/**
 * Posts notifications to the device's notification shade.
 */
interface NotificationCreator {
    fun showDeviceNotification(heroNotification: HeroNotification)
    fun showCustomerMessage(customerMessage: CustomerMessage)
}
