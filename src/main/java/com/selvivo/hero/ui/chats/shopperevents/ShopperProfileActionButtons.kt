/*
 * Draws the row of action buttons on a shopper profile. The first is an optional contact button
 * whose icon, label and enabled state follow the add-contact state. The second is an optional
 * video call button, and the last is a block button that is always shown. Each button is built by
 * ActionButton, which claims an equal weighted share of the row and forwards taps to the listener
 * method it is given. The preview pairs a do-nothing listener with the added-contact state and a
 * visible video call button.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.conversations.AddContactState
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodySmallMedium
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
fun ShopperProfileActionButtons(
    addContactState: AddContactState,
    showVideoCall: Boolean,
    listener: ShopperProfileViewModel.ShopperProfileListener
) {
    // The empty semantics block with mergeDescendants = false leaves each button as its own
    // accessibility node instead of merging the whole row into one.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = false) { }
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (addContactState != AddContactState.DISABLED) {
            // PENDING and ADDED share one icon but get different labels below. The else branch is
            // there because the when must return a value for every enum state, and it yields -1
            // for any state not listed.
            val icon = when (addContactState) {
                AddContactState.ENABLED -> R.drawable.ic_profile_action_invite
                AddContactState.PENDING,
                AddContactState.ADDED -> R.drawable.ic_profile_action_invite_added
                else -> -1
            }
            val title = when (addContactState) {
                AddContactState.ENABLED -> R.string.invite_title
                AddContactState.PENDING -> R.string.add_contact_invite_sent
                AddContactState.ADDED -> R.string.contact_accepted_shopper_profile
                else -> -1
            }
            // Only ENABLED is clickable. For example, PENDING shows the added icon and the
            // invite-sent label, greyed out, and ignores taps.
            ActionButton(
                icon,
                title,
                addContactState == AddContactState.ENABLED,
                "invite_to_contacts",
                listener::inviteClicked
            )
            // The spacer follows each optional button, so a gap appears only when that button is
            // shown. The block button is last and has no trailing spacer.
            Spacer(Modifier.width(10.dp))
        }
        if (showVideoCall) {
            ActionButton(
                R.drawable.ic_profile_action_video,
                R.string.video_call_call,
                testTag = "video_call",
                callback = listener::videoCallClicked
            )
            Spacer(Modifier.width(10.dp))
        }

        ActionButton(
            R.drawable.ic_profile_action_block,
            R.string.chat_block_action_block,
            testTag = "block",
            callback = listener::blockUserClicked
        )
    }
}

/**
 * The RowScope receiver is what allows weight(1f), so the visible buttons split the width evenly.
 * With all three shown, each gets a third of the width left after the 40dp of side padding and two
 * 10dp spacers.
 */
@Composable
fun RowScope.ActionButton(
    icon: Int,
    title: Int,
    enabled: Boolean = true,
    testTag: String,
    callback: () -> Unit
) {
    val modifier = Modifier
        .testTag(testTag)
        .height(64.dp)
        .weight(1f)

    // Clipping to the same 16dp shape before clickable keeps the press ripple inside the rounded
    // background. Padding comes after clickable, so the whole 64dp tile still reacts to touch.
    Column(
        modifier = modifier
            .background(MaterialTheme.klarnaColors.backgroundDefault, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                enabled = enabled,
                onClick = { callback() }
            )
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title string is used both as the icon's content description and as the visible
        // label.
        Icon(
            painterResource(icon),
            stringResource(title),
            tint = if (enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textDisabled
        )
        // Two lines at most, because narrow weighted slots can force long labels to wrap.
        Text(
            text = stringResource(title),
            modifier = Modifier
                .padding(horizontal = 4.dp),
            color = if (enabled) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textDisabled,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = bodySmallMedium
        )
    }
}

@Preview
@Composable
fun ShopperProfileActionButtonsPreview() {
    val listener = object : ShopperProfileViewModel.ShopperProfileListener {
        override fun productClicked(sku: String) {
        }

        override fun inviteClicked() {
        }

        override fun blockUserClicked() {
        }

        override fun videoCallClicked() {
        }
    }
    // ADDED shows the contact button with the accepted label, in the disabled colour and not
    // clickable.
    val addContactState = AddContactState.ADDED
    AppTheme {
        ShopperProfileActionButtons(addContactState, true, listener)
    }
}
