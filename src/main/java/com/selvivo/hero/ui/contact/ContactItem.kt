/*
 * Draws one row of a contact list in Jetpack Compose: an avatar with initials and a type icon, a
 * name with bold spans, a date, a one-line message preview, a badge, tag pills and a bottom
 * divider. ContactItem decides whether the row can be swiped away: with an onDismiss callback it
 * wraps the row in SwipeToDismiss, otherwise it draws the row directly. Both paths render the same
 * ContactItemLayout, which hands each part of the row to the private Avatar, NameText, MessageText
 * and Badge helpers. HiddenLayout paints what shows under the row while it slides, and
 * ContactItemSkeleton draws grey placeholder blocks in a similar arrangement.
 */
package com.selvivo.hero.ui.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppBar
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.bodyMediumMedium
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.textDefault
import com.selvivo.hero.ui.contact.tag.components.TagPillRow

/**
 * Passing a null onDismiss turns swiping off entirely, so one composable serves both dismissible
 * and static lists. In both branches the click handler goes on the outermost modifier, so a tap
 * anywhere on the row reports the same state object that was drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactItem(
    state: ContactItemState,
    modifier: Modifier = Modifier,
    onItemClick: (ContactItemState) -> Unit = {},
    onDismiss: ((ContactItemState) -> Unit)? = null,
) {
    if (onDismiss != null) {
        // confirmStateChange always returns true, so every state change the swipe asks for is
        // accepted. onDismiss is called only when the new value is one of the two dismissed
        // values, so a swipe that springs back to Default does not trigger it.
        val dismissState = rememberDismissState(
            confirmStateChange = {
                if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
                    onDismiss(state)
                }
                true
            },
        )

        // The 0.25 fraction is measured between the resting and fully swiped positions. On a 400dp
        // wide row, for example, a drag of 100dp in either direction is enough to commit the
        // dismiss.
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier
                .clickable { onItemClick(state) }
                .wrapContentHeight(),
            dismissThresholds = {
                FractionalThreshold(0.25f)
            },
            background = { HiddenLayout(dismissState) },
            dismissContent = { ContactItemLayout(state) },
        )
    } else {
        // Without a dismiss callback the caller's modifier goes straight to the layout, with only
        // the click handler added.
        ContactItemLayout(
            state = state,
            modifier = modifier.clickable { onItemClick(state) },
        )
    }
}

/**
 * Renders the trailing badge of the message line. None draws nothing, Warning draws an info icon,
 * and Count draws a 20dp pink circle with the number printed unchanged, so Count(22) shows "22".
 * The two visible cases both pad 16dp at the end to line up with the date above.
 */
@Composable
private fun Badge(badge: Badge) {
    when (badge) {
        Badge.None -> Unit
        Badge.Warning -> Icon(
            painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
            tint = MaterialTheme.klarnaColors.textNeutral,
        )
        is Badge.Count -> Box(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            // The circle and the text share one Box. The Text is declared second, so it is drawn
            // on top and centred over the circle.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(20.dp)
                    .background(colorResource(R.color.klarna_pink)),
            )

            Text(
                text = badge.unreadMessage.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = textDefault,
                style = bodySmall.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}

/**
 * Placeholder shown in place of a real row. It copies the outer padding of ContactItemLayout (16dp
 * top, 16dp start and 8dp end around a 30dp circle) but has no click, swipe or state.
 */
@Composable
fun ContactItemSkeleton() {
    Row(
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .size(30.dp)
                .clip(CircleShape)
                .background(MaterialTheme.klarnaColors.backgroundSubtleInline),
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp),
            ) {
                // The name block and the date block sit in the same 15dp high Box, aligned to the
                // start and the end, which mimics the name and date line of a real row.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .width(53.dp)
                        .height(15.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
                        .align(Alignment.CenterStart),
                )

                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .width(40.dp)
                        .height(15.dp)
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.klarnaColors.backgroundSubtleInline),
                )
            }

            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .width(220.dp)
                    .height(15.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.klarnaColors.backgroundSubtleInline),
            )

            // This divider uses backgroundSubtleInline, while the real row's divider uses
            // borderSubtleInline and 14dp top padding.
            Divider(
                color = MaterialTheme.klarnaColors.backgroundSubtleInline,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(1.dp),
            )
        }
    }
}

/**
 * Stacks the avatar beside a column of three lines: name and date, message and badge, then tags,
 * with a divider under them. The background is set before the padding, so the padded area is
 * filled and no swipe background shows through it.
 */
@Composable
private fun ContactItemLayout(
    state: ContactItemState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Avatar(
            initials = state.avatarInitials,
            type = state.avatarType,
            modifier = Modifier.padding(
                start = 16.dp,
                end = 8.dp,
            ),
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Row {
                // Giving the name weight 1f lets it take all width the date does not need, so a
                // long name is cut with an ellipsis instead of pushing the date off the row.
                NameText(
                    state.nameHighlight,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                )

                // The date is bold and uses the default text colour only when the badge is a
                // Count, which marks rows carrying a number. Warning and None rows get the lighter
                // neutral style.
                Text(
                    text = state.messageDate,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 16.dp),
                    style = if (state.badge is Badge.Count) {
                        bodySmall.copy(
                            color = MaterialTheme.klarnaColors.textDefault,
                            fontWeight = FontWeight.Bold,
                        )
                    } else {
                        bodySmall.copy(color = MaterialTheme.klarnaColors.textNeutral)
                    },
                )
            }

            Row {
                // The weighted message fills the line and ellipsizes, leaving the badge its
                // natural width at the end.
                MessageText(
                    type = state.message,
                    modifier = Modifier.weight(1f),
                )

                Badge(state.badge)
            }

            Row(
                modifier = Modifier
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Holds the number of tags that TagPillRow reports through onMoreCountUpdated. It
                // starts at 0 and changes only when the callback writes to it. Because it is
                // Compose state, each write recomposes this row so the "+N" label appears or
                // updates.
                var nonPlacedTagCount by remember { mutableStateOf(0) }
                // The weighted wrapper bounds TagPillRow to the space left after the "+N" label
                // has taken its width.
                Row(modifier = Modifier.weight(1f)) {
                    TagPillRow(
                        tags = state.tags,
                        count = 1,
                        onMoreCountUpdated = {
                            nonPlacedTagCount = it
                        },
                    )
                }
                // The label is left out while the count is 0. A reported count of 3, for example,
                // shows "+3" in the neutral small style.
                if (nonPlacedTagCount > 0) {
                    Text(
                        text = "+$nonPlacedTagCount",
                        color = MaterialTheme.klarnaColors.textNeutral,
                        maxLines = 1,
                        style = bodySmall,
                    )
                }
            }

            Divider(
                color = MaterialTheme.klarnaColors.borderSubtleInline,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .height(1.dp),
            )
        }
    }
}

/**
 * Paints the strip revealed under the row during a swipe. An icon shows at the start for a
 * rightward swipe and at the end for a leftward one. Each test also accepts a matching
 * dismissDirection, so the icon appears as soon as the drag starts, not only once the threshold is
 * crossed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HiddenLayout(state: DismissState) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.borderSubtleFloating)
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
            .fillMaxSize(),
    ) {
        if (state.targetValue == DismissValue.DismissedToEnd ||
            state.dismissDirection == DismissDirection.StartToEnd
        ) {
            Image(
                painterResource(R.drawable.ic_hidden_symbol),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        // The weighted Spacer takes all free width, which pushes the second icon against the end
        // padding.
        Spacer(Modifier.weight(1f))
        if (state.targetValue == DismissValue.DismissedToStart ||
            state.dismissDirection == DismissDirection.EndToStart
        ) {
            Image(
                painterResource(R.drawable.ic_hidden_symbol),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * Builds the name with bold, default-coloured spans over the neutral base style. Each index pair
 * is inclusive at both ends, while addStyle treats its end as exclusive, hence the +1. For
 * example, "sample higlight" with the pair 7 to 14 styles characters 7 up to 15, which is exactly
 * "higlight".
 */
@Composable
private fun NameText(
    text: HighlightText,
    modifier: Modifier,
) {
    val annotatedString = with(AnnotatedString.Builder()) {
        append(text.text)
        text.indices.forEach {
            addStyle(
                SpanStyle(
                    color = MaterialTheme.klarnaColors.textDefault,
                    fontWeight = FontWeight.Bold,
                ),
                it.first,
                it.second + 1,
            )
        }
        toAnnotatedString()
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = bodyLarge.copy(color = MaterialTheme.klarnaColors.textNeutral),
    )
}

/**
 * Turns each message variant into one line of text. Highlight uses the same inclusive-range
 * bolding as NameText, and the two resource variants are looked up in the current locale, with or
 * without a format argument. Plain text is appended as it is, and any other subtype falls to else,
 * which appends nothing and leaves an empty line.
 */
@Composable
private fun MessageText(type: ContactMessageType, modifier: Modifier = Modifier) {
    val annotatedString = with(AnnotatedString.Builder()) {
        when (type) {
            is ContactMessageType.Highlight -> {
                append(type.text.text)
                type.text.indices.forEach {
                    addStyle(
                        SpanStyle(
                            color = MaterialTheme.klarnaColors.textDefault,
                            fontWeight = FontWeight.Bold,
                        ),
                        it.first,
                        it.second + 1,
                    )
                }
            }
            is ContactMessageType.StringResource -> append(stringResource(type.resId))
            is ContactMessageType.StringResourceWithParam -> append(
                stringResource(
                    type.resId,
                    type.param,
                ),
            )
            is ContactMessageType.Text -> append(type.text)
            else -> Unit
        }
        toAnnotatedString()
    }
    // Neutral colour is the base here, so only highlighted spans stand out in the default colour.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = MaterialTheme.klarnaColors.textNeutral,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = bodyMedium,
    )
}

/**
 * The outer 42dp Box is larger than the 30dp initials circle. The circle sits at the default
 * top-start, and the type icon aligned bottom-end overlaps its lower-right edge.
 */
@Composable
private fun Avatar(
    initials: String,
    type: AvatarType,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(42.dp),
    ) {
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(MaterialTheme.klarnaColors.backgroundInverse),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = initials,
                color = MaterialTheme.klarnaColors.textInverse,
                style = bodyMediumMedium,
            )
        }

        Image(
            painterResource(type.iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
        )
    }
}

/**
 * Builds four states that differ only in message and badge, covering the Text,
 * StringResourceWithParam, StringResource and Highlight branches of MessageText and the Count and
 * Warning badges.
 */
@Preview
@Composable
private fun ContactItemPreview() {
    val textMessage = ContactItemState(
        contactId = "id",
        conversationId = "conversatinId",
        false,
        messageIndex = 0L,
        nameHighlight = HighlightText("Alex Doe"),
        firstName = "Alex",
        messageDate = "25/04/22",
        avatarInitials = "AD",
        avatarType = AvatarType.EMAIL,
        message = ContactMessageType.Text("This is a long message text to check unread count"),
        tags = emptyList(),
        badge = Badge.Count(22),
    )
    val stringWithParamMessage = ContactItemState(
        contactId = "id",
        conversationId = "conversatinId",
        false,
        messageIndex = 0L,
        nameHighlight = HighlightText("Alex Doe"),
        firstName = "Alex",
        messageDate = "25/04/22",
        avatarInitials = "AD",
        avatarType = AvatarType.EMAIL,
        message = ContactMessageType.StringResourceWithParam(
            R.string.contact_has_been_reassigned,
            "param",
        ),
        tags = emptyList(),
        badge = Badge.Warning,
    )
    val stringResMessage = ContactItemState(
        contactId = "id",
        conversationId = "conversatinId",
        false,
        messageIndex = 0L,
        nameHighlight = HighlightText("Alex Doe"),
        firstName = "Alex",
        messageDate = "25/04/22",
        avatarInitials = "AD",
        avatarType = AvatarType.EMAIL,
        message = ContactMessageType.StringResource(R.string.contact_reassigned_to_you),
        tags = emptyList(),
        badge = Badge.Warning,
    )
    // The pair 7 to 14 marks "higlight" inside "sample higlight", which exercises the
    // inclusive-end +1 in MessageText.
    val highlightMessage = ContactItemState(
        contactId = "id",
        conversationId = "conversatinId",
        false,
        messageIndex = 0L,
        nameHighlight = HighlightText("Alex Doe"),
        firstName = "Alex",
        messageDate = "25/04/22",
        avatarInitials = "AD",
        avatarType = AvatarType.EMAIL,
        message = ContactMessageType.Highlight(
            HighlightText(
                "sample higlight",
                listOf(7 to 14),
            ),
        ),
        tags = emptyList(),
        badge = Badge.Warning,
    )

    // None of these previews passes onDismiss, so all four render through the non-swipe branch of
    // ContactItem.
    AppTheme {
        AppBar(
            title = R.string.contacts_search_all_contacts,
            onNavigateUp = {},
            content = {
                ContactItem(textMessage)
                ContactItem(stringWithParamMessage)
                ContactItem(stringResMessage)
                ContactItem(highlightMessage)
            },
        )
    }
}
