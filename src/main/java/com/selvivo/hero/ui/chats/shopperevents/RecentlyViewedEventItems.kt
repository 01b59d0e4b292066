/*
 * Builds the small tiles for a shopper's recently viewed events, each stacking some content above
 * an optional time caption. Category and search entries draw centred text and an optional corner
 * icon inside the fixed 80 by 66 dp rounded, bordered frame from RecentlyViewedItem. Product
 * entries place EventProductCell straight above the caption through
 * RecentlyViewedProductEventItem, with no frame. The preview renders one of each side by side.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selvivo.hero.R
import com.selvivo.hero.entities.user.event.EventProduct
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyXSmall
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Framed tile: the slot is drawn inside a fixed-size rounded box. A null time, the default, leaves
 * out the caption entirely rather than leaving an empty gap.
 */
@Composable
fun RecentlyViewedItem(
    time: String? = null,
    anyComposable: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Border and background share the same 16 dp shape so the fill follows the outline. No
        // clip is applied, so slot content that reaches the corners is not rounded off.
        Box(modifier = Modifier
            .width(80.dp)
            .height(66.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.klarnaColors.borderSubtleFloating,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = MaterialTheme.klarnaColors.backgroundDefault,
                shape = RoundedCornerShape(16.dp)
            ))
        {
            anyComposable()
        }

        // The 8 dp top padding separates the caption from the box above.
        if (time != null) {
            Text(
                text = time,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.klarnaColors.textNeutral,
                style = bodyXSmall
            )
        }
    }
}

/**
 * The listener is passed unchanged to EventProductCell. Unlike the framed variant, time has no
 * default, so callers must pass it even when it is null.
 */
@Composable
fun RecentlyViewedProductItem(
    product: EventProduct,
    time: String?,
    listener: ShopperProfileViewModel.ShopperProfileListener
) {
    RecentlyViewedProductEventItem(time) {
        EventProductCell(
            product = product,
            listener = listener
        )
    }
}

/**
 * Same column and caption as RecentlyViewedItem but without the fixed-size bordered box, so the
 * slot decides its own size.
 */
@Composable
fun RecentlyViewedProductEventItem(
    time: String?,
    anyComposable: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        anyComposable()

        if (time != null) {
            Text(
                text = time,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.klarnaColors.textNeutral,
                style = bodyXSmall
            )
        }
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecentlyViewedCategoryOrSearchItem(
    term: String?,
    icon: Painter?,
    time: String? = null
) {
    RecentlyViewedItem(time) {
        // This box repeats the frame's 80 by 66 dp size so that Center and TopEnd alignment work
        // against the whole tile. The semantics flag exposes the test tag as a resource id for
        // tests that look up views by id.
        Box(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("category_or_search_event")
                .width(80.dp)
                .height(66.dp)
        ) {
            // A null term shows empty text. A long search phrase wraps within the 8 dp padding and
            // is cut with an ellipsis after the third line.
            Text(
                text = term ?: "",
                modifier = Modifier
                    .padding(8.dp)
                    .align(alignment = Alignment.Center),
                color = MaterialTheme.klarnaColors.textNeutral,
                style = bodyXSmall,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // The icon is drawn after the text, so it sits on top of it in the top-end corner. A
            // null icon gives a text-only tile.
            icon?.let {
                Icon(
                    painter = icon,
                    contentDescription = "Recently viewed",
                    modifier = Modifier
                        .padding(6.dp)
                        .align(alignment = Alignment.TopEnd),
                    tint = MaterialTheme.klarnaColors.textNeutral,
                )
            }
        }
    }
}

@Preview
@Composable
fun RecentlyViewedProductItemPreview() {
    // Every callback does nothing, so clicks in the preview have no effect.
    val listener = object : ShopperProfileViewModel.ShopperProfileListener {
        override fun productClicked(sku: String) {
            // no-op
        }

        override fun videoCallClicked() {
            // no-op
        }

        override fun inviteClicked() {
            // no-op
        }

        override fun blockUserClicked() {
            // no-op
        }
    }
    // The tiles read their colours from MaterialTheme, so the preview needs to be wrapped in
    // AppTheme.
    AppTheme(false) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RecentlyViewedProductItem(
                product = anEventProduct(),
                time = "1 min ago",
                listener
            )

            RecentlyViewedCategoryOrSearchItem(
                term = "Black and white T-Shirts",
                icon = painterResource(id = R.drawable.ic_shopper_event_category),
                time = "1 min ago"
            )
        }
    }
}
