/*
 * Draws the in-app notification banner in Jetpack Compose: the view-model entry point watches a
 * LiveData holding the current notification and passes each value, with the view model's listener,
 * to a dispatcher that picks one card composable per notification subtype. Each card is a rounded
 * box inset 10 dp at the top and sides. Message cards use the dark inverse colour, and event, call
 * and transfer cards use the sky shades. Most cards send a card tap and a corner close tap to
 * different NotificationListener callbacks. Besides the observed LiveData, the only state kept is
 * the press state of the two video-call buttons; what shows and what a tap does come from the
 * notification value and the listener.
 */
package com.selvivo.hero.ui.inappnotification

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.selvivo.hero.R
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.availableGreen
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.skyLight
import com.selvivo.hero.ui.compose.skyLighter
import com.selvivo.hero.ui.compose.textDefault
import com.selvivo.hero.ui.compose.textNeutral
import com.selvivo.hero.ui.compose.unavailableRed

/**
 * Entry point used by a screen: observeAsState turns the LiveData into Compose state, so each new
 * value posted to notificationLiveData recomposes and redraws the banner.
 */
@Composable
fun InAppNotification(viewModel: InAppNotificationViewModel) {
    // While the LiveData has no value, or holds null, the composable returns early and draws
    // nothing, which is how the banner is hidden.
    val notificationState = viewModel.notificationLiveData.observeAsState().value ?: return
    // The listener comes from the view model, so every tap handled in the cards below ends up
    // there.
    InAppNotification(notificationState, viewModel.notificationListener)
}

/**
 * Dispatches on the notification's subtype to its card; the preview also calls this overload
 * directly with hand-built values.
 */
@Composable
fun InAppNotification(inAppNotification: InAppNotification, listener: NotificationListener) {
    // Any subtype not matched below falls into the empty else branch and draws nothing.
    // ContactMessageNotification is given no listener, so its card has nothing to call.
    // TransferRequestEnded is given only the listener, since its card reads no data from the
    // notification.
    when (inAppNotification) {
        is InAppNotification.ContactMessageNotification -> NewContactsMessage()
        is InAppNotification.DefaultNotification -> DefaultNotification(inAppNotification, listener)
        is InAppNotification.ConversationAlreadyAccepted -> ConversationAlreadyAccepted(inAppNotification, listener)
        is InAppNotification.ConversationMissed -> ConversationMissed(inAppNotification, listener)
        is InAppNotification.ConversationMissedMax -> ConversationMissedMax(inAppNotification, listener)
        is InAppNotification.IncomingConversation -> IncomingConversation(inAppNotification, listener)
        is InAppNotification.IncomingTransferRequest -> IncomingTransferRequest(inAppNotification, listener)
        is InAppNotification.IncomingVideoCall -> IncomingVideoCall(inAppNotification, listener)
        is InAppNotification.TransferRequestEnded -> TransferRequestEnded(listener)
        is InAppNotification.CustomerMessage -> CustomerMessage(inAppNotification, listener)
        else -> {}
    }
}

/**
 * Dark message card with a chat icon beside a one-line title and a one-line alert. Tapping it
 * opens the conversation, but only when conversationId is non-null, because let runs
 * showConversation only for a non-null id; otherwise the tap does nothing.
 */
@Composable
fun CustomerMessage(customerMessage: InAppNotification.CustomerMessage, listener: NotificationListener) {
    // Modifier order matters. The outer padding comes before background, so the 10 dp margin stays
    // transparent. clickable comes after background, so the tap area is the rounded card itself.
    // The last padding insets the content inside it. Unlike most cards here, this one has no fixed
    // height and no close icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                MaterialTheme.klarnaColors.backgroundInverse,
                RoundedCornerShape(5.dp)
            )
            .clickable { customerMessage.notification.conversationId?.let(listener::showConversation) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chat_message_notification),
            contentDescription = "Chat message",
            tint = MaterialTheme.klarnaColors.textInverse
        )
        // fillMaxWidth placed after the icon takes the rest of the row, and the 16 dp start
        // padding keeps the text off the icon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title line is drawn only when the title is non-null; with no title, the alert
            // alone fills the column.
            customerMessage.notification.title?.let { title ->
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = title,
                    style = bodyLargeMedium,
                    color = MaterialTheme.klarnaColors.textInverse,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A null alert becomes an empty string, so this Text is still laid out even when
            // blank. Both lines are cut to one line with an ellipsis.
            Text(
                modifier = Modifier.align(Alignment.Start),
                text = customerMessage.notification.alert ?: "",
                style = bodyMedium,
                color = MaterialTheme.klarnaColors.textInverse,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Light card saying the event was claimed: the associate's avatar with a green dot and a sentence
 * naming them. Tapping the card opens the associate event; tapping the close icon dismisses.
 */
@Composable
fun ConversationAlreadyAccepted(
    notification: InAppNotification.ConversationAlreadyAccepted,
    listener: NotificationListener,
) {
    // The 84 dp height includes the 10 dp top padding, so the visible card is 74 dp tall. The same
    // 84 dp shell is reused by the other event, call and transfer cards.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLighter,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showAssociateEvent(notification.event) }
    ) {
        // fillMaxSize lets CenterVertically centre the avatar and text within the 42 dp left after
        // the 16 dp vertical padding (74 − 2 × 16).
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A plain Box stacks the status dot over the avatar's top-end corner.
            Box {
                // The default associate drawable shows while the image loads and when loading
                // fails. Crop plus the circle clip gives a round 30 dp avatar.
                AsyncImage(
                    model = notification.image,
                    contentDescription = "Conversation already accepted",
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.ic_associate_default),
                    error = painterResource(id = R.drawable.ic_associate_default),
                )
                // The 2 dp border uses the card's own colour, skyLighter, so it cuts a ring
                // between the dot and the avatar and the dot stays visible against any picture.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(10.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(2.dp, skyLighter), CircleShape)
                        .background(availableGreen)
                )
            }
            // The associate's name is formatted into the string resource. fillMaxWidth takes the
            // row's remaining width after the avatar.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.associate_event_claimed_by_name, notification.name),
                style = bodyLargeMedium,
                color = textDefault,
            )
        }
        // Drawn after the row, so it lies on top in the card's top-end corner and its tap goes to
        // dismiss rather than to the card's click. clickable comes before padding, so the 16 dp
        // padding is part of the touch area, which makes the target larger than the icon.
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Same shell as the claimed card, but with a snooze icon and a fixed message. From the
 * notification it uses only the event, which is opened on tap.
 */
@Composable
fun ConversationMissed(notification: InAppNotification.ConversationMissed, listener: NotificationListener) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLighter,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showAssociateEvent(notification.event) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sized to 30 dp to line up with the avatars in the other cards.
            Icon(
                modifier = Modifier
                    .size(30.dp),
                painter = painterResource(id = R.drawable.ic_snooze),
                contentDescription = "Chat missed",
                tint = textDefault,
            )
            // A fixed resource string; this card shows no text taken from the notification.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.klarna_associate_event_missed),
                style = bodyLargeMedium,
                color = textDefault,
            )
        }
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Same layout as the claimed card, with a red status dot and a fixed title instead of a named
 * message. The notification supplies the event for the tap and the avatar image.
 */
@Composable
fun ConversationMissedMax(
    notification: InAppNotification.ConversationMissedMax,
    listener: NotificationListener,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLighter,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showAssociateEvent(notification.event) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                AsyncImage(
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .clip(CircleShape),
                    model = notification.image,
                    contentDescription = "Conversation already accepted",
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.ic_associate_default),
                    error = painterResource(id = R.drawable.ic_associate_default),
                )
                // Red instead of green is the only visual difference from the claimed card's dot.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(10.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(2.dp, skyLighter), CircleShape)
                        .background(unavailableRed)
                )
            }
            // Fixed title resource; unlike the claimed card, no name is formatted into it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.declined_three_chats_alert_title),
                style = bodyLargeMedium,
                color = textDefault,
            )
        }
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Dark card with fixed text and a close icon. It takes no parameters and sets no click handlers on
 * the card or the icon.
 */
@Composable
fun NewContactsMessage() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                MaterialTheme.klarnaColors.backgroundInverse,
                RoundedCornerShape(5.dp)
            )
    ) {
        // The 42 dp end padding keeps up to three lines of text clear of the icon pinned at the
        // top end; longer text ends in an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 42.dp, bottom = 16.dp),
            text = stringResource(id = R.string.blackbook_new_message),
            style = bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            color = MaterialTheme.klarnaColors.textInverse,
        )
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = "In app notification",
            tint = MaterialTheme.klarnaColors.textInverse,
        )
    }
}

/**
 * Dark card showing the notification's alert text. A card tap passes the whole notification to
 * defaultNotificationClicked, and the close icon dismisses.
 */
@Composable
fun DefaultNotification(notification: InAppNotification.DefaultNotification, listener: NotificationListener) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                MaterialTheme.klarnaColors.backgroundInverse,
                RoundedCornerShape(5.dp)
            )
            .clickable(enabled = !notification.suppressClick) {
                // Reached only when suppressClick is false. With suppressClick true, the card
                // shows no press indication and ignores taps, while the close icon still
                // dismisses.
                listener.defaultNotificationClicked(notification)
            }
    ) {
        // A null alert shows as an empty string. The 42 dp end padding keeps up to three lines
        // clear of the close icon.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 42.dp, bottom = 16.dp),
            text = notification.notification.alert ?: "",
            style = bodyMedium,
            color = MaterialTheme.klarnaColors.textInverse,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = MaterialTheme.klarnaColors.textInverse,
        )
    }
}

/**
 * Sky card announcing an incoming chat with a fixed title. Tapping it opens the associate event;
 * the close icon dismisses.
 */
@Composable
fun IncomingConversation(notification: InAppNotification.IncomingConversation, listener: NotificationListener) {
    // skyLight is shared by the incoming chat, video call and transfer cards. The claimed, missed
    // and ended cards use skyLighter instead.
    Box(
        Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLight,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showAssociateEvent(notification.event) }
    ) {
        // Only horizontal padding here, so the icon and title are centred across the full 74 dp
        // card height.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chat_notification_icon),
                contentDescription = "Chat message",
                tint = textDefault,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.associate_event_incoming_chat_title),
                style = bodyLargeMedium,
                color = textDefault,
            )
        }
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Sky card for a ringing video call, with decline and accept buttons. A tap on the card opens the
 * call; the buttons act on the call directly.
 */
@Composable
fun IncomingVideoCall(notification: InAppNotification.IncomingVideoCall, listener: NotificationListener) {
    // Taps need the call's conversation: no banner until it is known.
    val conversation = notification.conversation ?: return
    // A card tap passes the video call, and the non-null conversation captured above, to
    // showVideoCall.
    Box(
        Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLight,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showVideoCall(notification.videoCall, conversation) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An Image, not an Icon, so the drawable keeps its own colours with no tint.
            Image(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp),
                painter = painterResource(id = R.drawable.ic_video_call_incoming_notification),
                contentDescription = "Video call",
            )
            // The 92 dp end padding keeps the title and subtitle clear of the button row drawn at
            // the card's centre end. Both lines are cut to one line with an ellipsis.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 92.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = stringResource(id = R.string.incoming_video_call_banner_title),
                    style = bodyLargeMedium,
                    color = textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The caller's name is formatted into the subtitle resource and shown in the
                // lighter neutral colour under the title.
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = stringResource(id = R.string.incoming_video_call_banner_subtitle, notification.name),
                    style = bodySmall,
                    color = textNeutral,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Drawn after the content row, so the buttons sit on top and their taps reach their own
        // handlers rather than the card's. This card has no close icon; the buttons take that
        // side.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // remember keeps the same source across recompositions. Collecting its pressed state
            // gives a flag that is true only while the button is held.
            val declineInteractionSource = remember { MutableInteractionSource() }
            val isDeclinePressed by declineInteractionSource.collectIsPressedAsState()
            // Clipping to a circle before clickable keeps the press indication round. While the
            // button is pressed, the pressed drawable replaces the default one, because the same
            // interaction source feeds both clickable and isDeclinePressed.
            Image(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = declineInteractionSource,
                        indication = LocalIndication.current
                    ) {
                        // Decline needs only the conversation id, taken from the conversation
                        // resolved at the top of this function.
                        listener.declineVideoCall(conversation.id)
                    },
                painter = painterResource(
                    id = if (isDeclinePressed) {
                        R.drawable.ic_video_call_incoming_decline_pressed
                    } else {
                        R.drawable.ic_video_call_incoming_decline_default
                    }
                ),
                contentDescription = "Decline call",
            )
            // 16 dp gap between the decline and accept buttons.
            Spacer(Modifier.width(16.dp))
            // A separate source, so pressing one button never switches the other button's
            // drawable.
            val acceptInteractionSource = remember { MutableInteractionSource() }
            val isAcceptPressed by acceptInteractionSource.collectIsPressedAsState()
            Image(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = acceptInteractionSource,
                        indication = LocalIndication.current
                    ) {
                        // Accept passes both the call and its conversation, the same pair a card
                        // tap sends, but to acceptVideoCall.
                        listener.acceptVideoCall(notification.videoCall, conversation)
                    },
                painter = painterResource(
                    id = if (isAcceptPressed) {
                        R.drawable.ic_video_call_incoming_accept_pressed
                    } else {
                        R.drawable.ic_video_call_incoming_accept_default
                    }
                ),
                contentDescription = "Accept call",
            )
            // The trailing 16 dp spacer keeps the accept button off the card's end edge.
            Spacer(Modifier.width(16.dp))
        }
    }
}

/**
 * Sky card for an incoming transfer request, with the sender's avatar, a fixed title and a
 * subtitle naming the sender. Tapping opens the request; the close icon dismisses.
 */
@Composable
fun IncomingTransferRequest(notification: InAppNotification.IncomingTransferRequest, listener: NotificationListener) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLight,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showTransferRequest(notification.request) }
    ) {
        // No vertical padding, so the avatar and the two-line column are centred in the full 74 dp
        // height.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same avatar handling as the event cards: the default associate drawable shows while
            // loading and on error, cropped to a 30 dp circle.
            AsyncImage(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .clip(CircleShape),
                model = notification.image,
                contentDescription = "Transfer request",
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.ic_associate_default),
                error = painterResource(id = R.drawable.ic_associate_default),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = stringResource(id = R.string.transfer_banner_title),
                    style = bodyLargeMedium,
                    color = textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The name is formatted into the subtitle resource. Both lines are limited to one
                // line with an ellipsis.
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = stringResource(id = R.string.transfer_banner_subtitle, notification.name),
                    style = bodySmall,
                    color = textNeutral,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Light card saying a transfer was missed. It takes no notification data, and a card tap calls
 * showTransferEnded with no arguments.
 */
@Composable
fun TransferRequestEnded(listener: NotificationListener) {
    // Same 84 dp shell, in skyLighter like the missed-chat card.
    Box(
        Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(
                skyLighter,
                RoundedCornerShape(5.dp)
            )
            .clickable { listener.showTransferEnded() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reuses the snooze icon and 30 dp size of the missed-chat card.
            Icon(
                modifier = Modifier.size(30.dp),
                painter = painterResource(id = R.drawable.ic_snooze),
                contentDescription = "Transfer missed",
                tint = textDefault,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.transfer_banner_missed_title),
                style = bodyLargeMedium,
                color = textDefault,
            )
        }
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { listener.dismiss() }
                .padding(16.dp),
            painter = painterResource(id = R.drawable.ic_close_notification),
            contentDescription = stringResource(id = R.string.word_close),
            tint = textDefault,
        )
    }
}

/**
 * Preview only: builds one value of most card types with the a* helper functions and stacks them.
 * The listener does nothing, so the preview shows layout only.
 */
@Preview
@Composable
fun InAppNotificationPreview() {
    // A chat message push with body text and a title, used below for the CustomerMessage card.
    val notification = aChatMessagePush(
        "Hey Tessa! adipiscing elit. Morbi at odio alidk ckxck qoweir tk",
        "New message from Tessa",
    )
    val miscNotification = aMiscPush("You have a message from a new contact")
    val incomingConversation = InAppNotification.IncomingConversation(aAssociateEvent())
    // Passes null as the image, so the avatar is drawn without a picture source.
    val accepted = InAppNotification.ConversationAlreadyAccepted(
        aAssociateEvent(type = aConversationAccepted()),
        "Rob",
        null,
    )
    val missed = InAppNotification.ConversationMissed(aAssociateEvent(type = aConversationMissed()))
    val missedMax = InAppNotification.ConversationMissedMax(
        aAssociateEvent(type = aConversationMissed(max = true)),
        null,
    )
    val incomingTransferRequest = InAppNotification.IncomingTransferRequest(
        aTransferRequest(),
        "Rob",
        null,
    )
    val incomingVideoCall = aVideoCallNotification()
    // Each listener callback is stubbed as a no-op, so taps in the preview have no effect.
    val listener = object : NotificationListener {
        override fun showAssociateEvent(event: AssociateEvent) {}
        override fun showConversation(conversationId: String) {}
        override fun showVideoCall(videoCall: VideoCall, conversation: Conversation) {}
        override fun acceptVideoCall(videoCall: VideoCall, conversation: Conversation) {}
        override fun declineVideoCall(conversationId: String) {}
        override fun dismiss() {}
        override fun showArchive(notificationType: String) {}
        override fun showArchiveChat(conversationId: String, lastSaleId: String, notificationType: String) {}
        override fun showContactChat(conversationId: String, customerId: String, lastSaleId: String?, notificationType: String) {}
        override fun defaultNotificationClicked(notification: InAppNotification.DefaultNotification) {}
        override fun showTransferRequest(request: TransferRequest) {}
        override fun showTransferEnded() {}
    }
    // AppTheme wraps the cards so theme-derived colours such as MaterialTheme.klarnaColors resolve
    // for the dark cards.
    AppTheme {
        // The Column stacks the cards, and each card's own 10 dp top padding spaces them apart.
        Column {
            // This card appears only if the value from aVideoCallNotification carries a
            // conversation, since IncomingVideoCall returns early otherwise.
            InAppNotification(incomingVideoCall, listener)
            InAppNotification(incomingConversation, listener)
            InAppNotification(accepted, listener)
            InAppNotification(missed, listener)
            InAppNotification(missedMax, listener)
            InAppNotification(incomingTransferRequest, listener)
            // TransferRequestEnded is used as a value with no constructor call, so it is an
            // object.
            InAppNotification(InAppNotification.TransferRequestEnded, listener)
            InAppNotification(InAppNotification.CustomerMessage(notification, false), listener)
            // suppressClick = false keeps this card clickable, which shows its pressed state in an
            // interactive preview.
            InAppNotification(InAppNotification.DefaultNotification(miscNotification, suppressClick = false), listener)
        }
    }
}
