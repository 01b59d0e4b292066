/*
 * Draws a tag as a rounded pill showing its name, with an optional close icon. The Tag overload
 * picks a background color from the tag type and hands the name to the String overload, which does
 * all the drawing. The close callback reaches the pill only for CUSTOM tags, wrapped so that it
 * receives the tag's id. For other tag types the icon is not drawn, even when a callback is given.
 */
package com.selvivo.hero.ui.contact.tag.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
fun TagPill(
    contactTag: Tag,
    modifier: Modifier = Modifier,
    onCloseClick: ((tagId: String) -> Unit)? = null,
) {
    TagPill(
        contactTag.name,
        when (contactTag.type) {
            Tag.Type.NEW -> MaterialTheme.klarnaColors.backgroundAccentFloating
            Tag.Type.REMINDER -> MaterialTheme.klarnaColors.backgroundWarningFloating
            Tag.Type.LAPSED -> MaterialTheme.klarnaColors.backgroundErrorFloating
            Tag.Type.RECENTLY_ACTIVE, Tag.Type.SPEND -> MaterialTheme.klarnaColors.backgroundSuccessFloating
            else -> MaterialTheme.klarnaColors.backgroundSubtleFloating
        },
        modifier,
        // Only custom tags can be removed
        onCloseClick = if (onCloseClick != null && contactTag.type == Tag.Type.CUSTOM) {
            { onCloseClick(contactTag.id) }
        } else {
            null
        }
    )
}

@Composable
fun TagPill(
    name: String,
    color: Color,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.klarnaColors.textDefault,
    onCloseClick: (() -> Unit)? = null
) {
    // The first 4dp vertical padding lies outside the background and spaces pills apart, while the
    // second padding sits inside it around the content. RoundedCornerShape(100) means 100 percent
    // corners, so the ends are fully round.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .background(color, RoundedCornerShape(100))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name stays on one line and is cut with an ellipsis when the row is too narrow.
        Text(
            name,
            style = bodySmall.copy(
                fontWeight = FontWeight.Medium,
            ),
            color = textColor,
            modifier = Modifier
                .wrapContentWidth(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
        onCloseClick?.let {
            // The icon tint is always textDefault rather than the textColor argument, and this
            // local shadows the background color parameter.
            val color = MaterialTheme.klarnaColors.textDefault
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable(onClick = onCloseClick)
                    .size(12.dp),
                tint = color,
            )
        }
    }
}
