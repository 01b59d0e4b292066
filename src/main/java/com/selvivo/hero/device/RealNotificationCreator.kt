package com.selvivo.hero.device

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.selvivo.hero.R
import com.selvivo.hero.broadcastrecievers.NotificationReplyReceiver
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.entities.notifications.AssociateTransferRequest
import com.selvivo.hero.entities.notifications.CatchupSale
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.HeroNotification
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import com.selvivo.hero.entities.notifications.NewConversation
import com.selvivo.hero.entities.notifications.NotificationItem
import com.selvivo.hero.entities.notifications.RestartedConversation
import com.selvivo.hero.entities.notifications.ReminderNotification
import com.selvivo.hero.entities.notifications.BlackBookSale
import com.selvivo.hero.entities.notifications.Sale
import com.selvivo.hero.entities.notifications.ShiftOver
import com.selvivo.hero.entities.notifications.VideoCallIncoming
import com.selvivo.hero.ui.splash.SplashActivity

/**
 * Posts the app's notifications. A tap opens the app through the launcher's deep link to what the
 * notification is about (the chat request, transfer or call, its chat, or the sale's chat or the
 * archive's sales). A chat's customer messages are grouped
 * into one notification that lists every message the persister holds for that chat, with an
 * inline reply when the push names the chat's Twilio conversation.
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
        post(id = chatId.hashCode(), builder = chat(chatId, customerMessage).setContentText(customerMessage.alert))
    }

    /** The associate's inline reply joins the chat's notification as their own words, not the shopper's. */
    override fun showReply(reply: NotificationItem.Reply) {
        notificationPersister.addReply(reply)
        val chat = CustomerMessage(reply.alert, reply.title, reply.conversationId, reply.twilioConversationId)
        val builder = chat(chat.conversationId ?: chat.type, chat)
            .setContentText(context.getString(R.string.notification_own_reply, reply.alert))
            .setRemoteInputHistory(arrayOf(reply.alert))
        post(id = reply.groupId, builder = builder)
    }

    // endregion

    // region - Helpers

    /** A chat's notification: every message the persister holds for it, the associate's replies marked as theirs. */
    private fun chat(chatId: String, customerMessage: CustomerMessage): NotificationCompat.Builder {
        val style = NotificationCompat.InboxStyle()
        notificationPersister.notifications(chatId).sortedBy { it.date }.forEach { item ->
            item.chatMessage?.let { style.addLine(it.alert) }
            item.reply?.let { style.addLine(context.getString(R.string.notification_own_reply, it.alert)) }
        }
        val builder = builder(customerMessage, HeroNotificationChannel.CUSTOMER_MESSAGE)
            .setContentTitle(customerMessage.title ?: context.getString(R.string.app_name))
            .setStyle(style)
        customerMessage.twilioConversationId?.let { builder.addAction(replyAction(customerMessage, it)) }
        return builder
    }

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

    private fun openApp(heroNotification: HeroNotification): PendingIntent {
        val conversationId = heroNotification.conversationId
        val intent = when {
            // a chat request, a transfer and an incoming call open where the splash routes their kind; a
            // sale naming no chat and sale, and a catch-up of sales, open the archive's sales as their banners do
            heroNotification is NewConversation || heroNotification is RestartedConversation ->
                SplashActivity.getDeepLinkIntent(context, "new_associate_event")
            heroNotification is AssociateTransferRequest -> SplashActivity.getDeepLinkIntent(context, "transfer")
            heroNotification is VideoCallIncoming -> SplashActivity.getDeepLinkIntent(context, "video_call_incoming")
            heroNotification is Sale && (conversationId == null || heroNotification.lastSaleId == null) || heroNotification is CatchupSale ->
                SplashActivity.getArchiveListIntent(context)
            conversationId == null -> SplashActivity.getIntent(context)
            heroNotification is BlackBookSale && heroNotification.customerId != null && heroNotification.lastSaleId != null ->
                SplashActivity.getIntentToBlackBookChatWithSale(
                    context, heroNotification.customerId, conversationId, heroNotification.lastSaleId
                )
            heroNotification is Sale && heroNotification.lastSaleId != null ->
                SplashActivity.getArchivedChatIntent(context, conversationId, heroNotification.lastSaleId)
            else -> SplashActivity.getIntentToChat(context, conversationId)
        }
        return PendingIntent.getActivity(
            context, heroNotification.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The inline reply: the typed text goes to [NotificationReplyReceiver] (mutable, to carry it). */
    private fun replyAction(customerMessage: CustomerMessage, twilioConversationId: String): NotificationCompat.Action {
        val intent = NotificationReplyReceiver.getIntent(
            context, customerMessage.conversationId, twilioConversationId, customerMessage.title
        )
        val pendingIntent = PendingIntent.getBroadcast(
            context, twilioConversationId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val input = RemoteInput.Builder(NotificationReplyReceiver.KEY_TEXT_REPLY)
            .setLabel(context.getString(R.string.notification_reply))
            .build()
        return NotificationCompat.Action.Builder(R.drawable.ic_notification_small, context.getString(R.string.notification_reply), pendingIntent)
            .addRemoteInput(input)
            .build()
    }

    private fun post(id: Int, builder: NotificationCompat.Builder) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(context).notify(id, builder.build())
        }
    }

    // endregion
}
