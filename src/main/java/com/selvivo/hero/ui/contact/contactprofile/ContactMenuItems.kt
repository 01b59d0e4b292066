/*
 * Renders a contact's profile menu as one card of stacked rows, with a thin divider between each
 * pair of rows. ContactMenuItems goes through the items and picks a layout for each one:
 * TagMenuItem when the item has tags, ContactMenuItem otherwise. Both layouts pass the item's
 * action to the one onAction callback. Corners are rounded by position, so only the first row is
 * rounded at the top and only the last row at the bottom, which makes adjacent rows join into one
 * shape. TagMenuItem reuses ContactMenuItem with clicks turned off and adds a tag pill row plus a
 * "+N more" label that TagPillRow drives.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.contact.tag.components.TagPillRow

@Composable
fun ContactMenuItems(
    items: List<ContactProfileItem>,
    onAction: (ContactProfileAction) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp)
    ) {
        // A single item is both first and last, so it is rounded on all four corners. An empty
        // list draws nothing.
        items.forEachIndexed { index, item ->
            val isFirstItem = index == 0
            // With three items, only index 2 counts as last, so indexes 0 and 1 are flat at the
            // bottom.
            val isLastItem = index == items.size - 1
            // On the tag path the item's more value is not used, because TagMenuItem passes 0 in
            // its place.
            if (item.tags.isNotEmpty()) {
                TagMenuItem(isFirstItem, isLastItem, item) {
                    onAction(item.action)
                }
            } else {
                ContactMenuItem(
                    item.icon,
                    item.title,
                    item.subtitle,
                    item.more,
                    item.count,
                    isFirstItem,
                    isLastItem
                ) {
                    onAction(item.action)
                }
            }
            // Dividers go only between rows, so n items get n - 1 dividers.
            if (!isLastItem) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = MaterialTheme.klarnaColors.backgroundSubtleInline
                )
            }
        }
    }
}

@Composable
private fun TagMenuItem(
    isFirstItem: Boolean,
    isLastItem: Boolean,
    item: ContactProfileItem,
    onAction: () -> Unit
) {
    // These corner sizes match the ones the inner ContactMenuItem gets from the same flags. That
    // keeps the outer clip and the inner row background the same shape.
    val roundedTop = if (isFirstItem) 16.dp else 0.dp
    val roundedBottom = if (isLastItem) 16.dp else 0.dp
    // clip comes before clickable, so the press ripple for the whole tag block stays inside the
    // rounded outline.
    Column(
        Modifier
            .clip(
                RoundedCornerShape(
                    roundedTop,
                    roundedTop,
                    roundedBottom,
                    roundedBottom
                )
            )
            .clickable { onAction() }
    ) {
        // The whole block handles the click, so the inner item is not clickable
        ContactMenuItem(
            item.icon,
            item.title,
            item.subtitle,
            0,
            item.count,
            isFirstItem,
            isLastItem,
            false
        ) {}
        // This part uses the same background as the row above it, so the header row and the tags
        // read as one surface. The bottom padding supplies the spacing that the row's own padding
        // gives in the plain layout.
        Column(
            Modifier
                .background(MaterialTheme.klarnaColors.backgroundDefault)
                .padding(start = 52.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
        ) {
            // Starts at 0 and is kept across recompositions. When TagPillRow reports a count
            // through onMoreCountUpdated, the state changes and the label below recomposes. For
            // example, a report of 3 shows "+3" followed by the R.string.word_more text.
            var moreCount by remember { mutableStateOf(0) }
            TagPillRow(
                item.tags,
                Modifier.padding(end = 16.dp),
                onMoreCountUpdated = {
                    moreCount = it
                }
            )
            if (moreCount > 0) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "+$moreCount ${stringResource(id = R.string.word_more)}",
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodyLarge
                )
            }
        }
    }
}

@Composable
fun ContactMenuItem(
    icon: Int,
    title: Int,
    subtitle: String?,
    more: Int,
    count: Int,
    roundedTop: Boolean = true,
    roundedBottom: Boolean = true,
    enabled: Boolean = true,
    callback: () -> Unit
) {
    // Each flag chooses between a 16dp corner and a square corner, for the top pair and the bottom
    // pair separately.
    val topCorner = if (roundedTop) 16.dp else 0.dp
    val bottomCorner = if (roundedBottom) 16.dp else 0.dp
    val base = Modifier
        .fillMaxWidth()
        .clip(
            RoundedCornerShape(
                topCorner,
                topCorner,
                bottomCorner,
                bottomCorner
            )
        )
        .background(MaterialTheme.klarnaColors.backgroundDefault)

    // When enabled is false, no clickable is attached, so taps reach the enclosing clickable in
    // TagMenuItem instead.
    val modifier = if (enabled) base.clickable { callback() } else base

    // Padding is added after background and clickable, so the 16dp inset sits inside the coloured,
    // tappable area.
    Row(
        modifier = modifier.padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(icon),
            stringResource(title),
            modifier = Modifier.align(Alignment.Top)
        )
        Column {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                text = stringResource(title),
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLargeMedium
            )
            // The "+more" label is nested inside this check, so a positive more value shows only
            // when there is a non-empty subtitle.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    text = subtitle,
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodyLarge
                )
                if (more > 0) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        text = "+$more ${stringResource(R.string.word_more)}",
                        color = MaterialTheme.klarnaColors.textNeutral,
                        style = bodyLarge
                    )
                }
            }
        }
        // The weighted spacer takes up the leftover width, which pushes the count and the chevron
        // to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A count of zero or less hides the number, but the chevron is always drawn.
            if (count > 0) {
                Text(
                    text = count.toString(),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodyLargeMedium
                )
            }
            Icon(painterResource(R.drawable.ic_chevron_right), stringResource(title))
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ContactMenuItemsPreview() {
    val onAction: (ContactProfileAction) -> Unit = {}
    // The sample items come from fixed arguments. The first card holds one item, so it is fully
    // rounded, and the second holds two items with a divider between them.
    val mockRemindersItem = reminders("id", "John", "4 Jan - 3:30 PM", 2, 4)
    val mockNotesItem = notes("id", 3)
    val mockPersonalDetailsItem = personalDetails("id")
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
        ) {
            ContactMenuItems(listOf(mockRemindersItem), onAction)
            Spacer(modifier = Modifier.height(16.dp))
            ContactMenuItems(listOf(mockNotesItem, mockPersonalDetailsItem), onAction)
        }
    }
}
