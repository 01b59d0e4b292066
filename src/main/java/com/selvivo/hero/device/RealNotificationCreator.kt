package com.selvivo.hero.device

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.entities.notifications.ReminderNotification
import com.selvivo.hero.entities.notifications.ShiftOver

/**
 * Posts the app's notifications. A tap opens the app at its launcher with the conversation the
 * notification is about. A chat's customer messages are grouped into one notification that lists
 * every message the persister holds for that chat.
 */
class RealNotificationCreator(
    private val context: Context,
    private val notificationPersister: NotificationPersister
) : NotificationCreator {

    // region - NotificationCreator

    override fun showDeviceNotification(heroNotification: HeroNotification) {
        post(
            id = (heroNotification.conversationId ?: heroNotification.type).hashCode(),
            builder = builder(heroNotification, channelOf(heroNotification)).setContentText(heroNotification.alert)
        )
    }

    override fun showCustomerMessage(customerMessage: CustomerMessage) {
        val chatId = customerMessage.conversationId ?: customerMessage.type
        notificationPersister.addMessageNotification(chatId, customerMessage)
        val style = NotificationCompat.InboxStyle()
        notificationPersister.notifications(chatId).forEach { item ->
            item.chatMessage?.let { style.addLine(it.alert) }
            item.reply?.let { style.addLine(it.alert) }
        }
        post(
            id = chatId.hashCode(),
            builder = builder(customerMessage, HeroNotificationChannel.CUSTOMER_MESSAGE)
                .setContentTitle(customerMessage.title ?: context.getString(R.string.app_name))
                .setContentText(customerMessage.alert)
                .setStyle(style)
        )
    }

    // endregion

    // region - Helpers

    private fun channelOf(heroNotification: HeroNotification) = when (heroNotification) {
        is CustomerMessage -> HeroNotificationChannel.CUSTOMER_MESSAGE
        is ShiftOver -> HeroNotificationChannel.SHIFT_OVER
        is ReminderNotification -> HeroNotificationChannel.REMINDERS
        else -> HeroNotificationChannel.DEFAULT
    }

    private fun builder(heroNotification: HeroNotification, channel: HeroNotificationChannel) =
        NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(context.getString(R.string.app_name))
            .setAutoCancel(true)
            .setContentIntent(openApp(heroNotification))

    private fun openApp(heroNotification: HeroNotification): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.putExtra(EXTRA_CONVERSATION_ID, heroNotification.conversationId)
            ?.let {
                PendingIntent.getActivity(
                    context, heroNotification.hashCode(), it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

    private fun post(id: Int, builder: NotificationCompat.Builder) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(context).notify(id, builder.build())
        }
    }

    // endregion

    private companion object {
        /** The extra the launcher reads the conversation to open from. */
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
