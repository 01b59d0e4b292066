/*
 * Registers one high-importance, badge-showing notification channel for each
 * HeroNotificationChannel value, naming it from a string resource. It does nothing below Android
 * O, where notification channels do not exist. Values without a dedicated name get the default
 * label.
 */
package com.selvivo.hero.device

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.device.NotificationChannelManager
import com.selvivo.hero.entities.notifications.HeroNotificationChannel

class RealNotificationChannelManager(
    private val context: Context,
    private val notificationManager: NotificationManager
) : NotificationChannelManager {

    override fun initChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        HeroNotificationChannel.values().toList().forEach { heroChannel ->
            val channelName = when (heroChannel) {
                HeroNotificationChannel.CUSTOMER_MESSAGE ->
                    context.getString(R.string.notification_channel_customer_message)
                HeroNotificationChannel.SHIFT_OVER ->
                    context.getString(R.string.notification_channel_shift_over)
                HeroNotificationChannel.REMINDERS ->
                    context.getString(R.string.notification_channel_reminders)
                else -> context.getString(R.string.notification_channel_default)
            }

            NotificationChannel(
                heroChannel.id, channelName, NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setShowBadge(true)
            }.also {
                // Creating a channel whose id already exists updates its name and keeps the user's
                // settings, so repeated calls do not create duplicate channels.
                notificationManager.createNotificationChannel(it)
            }
        }
    }
}
