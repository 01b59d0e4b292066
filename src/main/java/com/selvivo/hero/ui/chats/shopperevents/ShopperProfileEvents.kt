/*
 * Builds the shopper profile's event sections in Compose. The purchased, recently viewed and
 * basket sections each pass a title, an icon, a test tag and their events to
 * GenericShopperEventsCard. That card uses ShopperEventsCard to draw a rounded panel with an
 * icon-and-title header, then fills the panel with either an empty-state slot or a horizontally
 * scrolling row of events. The listener is passed through unchanged to each event item. The
 * preview lays out all three sections with one sample event each.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyMediumMedium
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * The purchased count goes into the title string as a format argument, so three events format the
 * resource with 3. The trailing lambda is the empty-state slot, and here it draws nothing.
 */
@Composable
fun PurchasedShopperEvents(
    events: List<ShopperEvent>,
    listener: ShopperProfileViewModel.ShopperProfileListener,
) =
    GenericShopperEventsCard(
        title = stringResource(R.string.shopper_profile_purchased, events.size),
        icon = R.drawable.ic_profile_purchases,
        testTag = "purchased_events",
        events = events,
        listener = listener
    ) {
    }

@Composable
fun RecentlyViewedShopperEvents(
    events: List<ShopperEvent>,
    listener: ShopperProfileViewModel.ShopperProfileListener,
) =
    GenericShopperEventsCard(
        title = stringResource(R.string.shopper_profile_recently_viewed),
        icon = R.drawable.ic_profile_recently_viewed,
        testTag = "recently_viewed_events",
        events = events,
        listener = listener
    ) {
    }

/**
 * Shared by the three section composables, and the only place that checks whether the list is
 * empty. The lambda it passes to ShopperEventsCard becomes the card's body below the header.
 */
@Composable
fun GenericShopperEventsCard(
    title: String,
    icon: Int,
    testTag: String,
    events: List<ShopperEvent>,
    listener: ShopperProfileViewModel.ShopperProfileListener,
    emptyState: @Composable () -> Unit,
) = ShopperEventsCard(title, icon, testTag) {
    if (events.isEmpty()) {
        // The 16dp horizontal padding lines the empty content up with the header icon. The card
        // adds no horizontal padding inside its background.
        Box(
            Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) { emptyState() }
    } else
        LazyInsertShopperEventRow(events, listener)
}

@Composable
fun BasketActivityShopperEvents(
    events: List<ShopperEvent>,
    listener: ShopperProfileViewModel.ShopperProfileListener,
) =
    GenericShopperEventsCard(
        title = stringResource(R.string.shopper_profile_basket_activity),
        icon = R.drawable.ic_profile_basket,
        testTag = "basket_activity_events",
        events = events,
        listener = listener
    ) {
    }


/**
 * Lays the events out in the given list order. The 16dp content padding lines the first item up
 * with the header icon while still letting items scroll to the panel's edges.
 */
@Composable
fun LazyInsertShopperEventRow(
    items: List<ShopperEvent>,
    listener: ShopperProfileViewModel.ShopperProfileListener,
) {
    // The state is held across recompositions so that the effect below can scroll this same list.
    val state = rememberLazyListState()
    // Scroll back to the start of the row when a new event arrives at its front
    LaunchedEffect(items.firstOrNull()?.id) {
        // The effect restarts only when the first event's id changes. Adding an event at the end
        // keeps the current scroll position. An empty list gives a null key.
        state.scrollToItem(0)
    }
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Each item's key is the event's hashCode, so an item keeps its slot across list updates
        // for as long as that hash stays the same.
        items(
            items = items,
            key = { event -> event.hashCode() }
        ) { event ->
            ShopperEventItem(
                event = event,
                listener = listener,
            )
        }
    }
}

/**
 * The opt-in is required for testTagsAsResourceId, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShopperEventsCard(
    title: String,
    @DrawableRes icon: Int,
    testTag: String,
    anyComposable: @Composable() () -> Unit,
) {
    // Modifier order matters here. The first padding sits outside the background and makes a 16dp
    // margin around the rounded panel. The vertical padding comes after the background, so it is
    // inset inside the panel.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(
                color = MaterialTheme.klarnaColors.backgroundDefault,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = title,
                tint = MaterialTheme.klarnaColors.textDefault
            )
            Text(
                text = title,
                color = MaterialTheme.klarnaColors.textDefault,
                modifier = Modifier
                    .testTag(testTag)
                    .padding(start = 8.dp),
                style = bodyMediumMedium
            )
        }
        // The body has no spacing of its own. Its gap from the header comes from the header row's
        // 16dp bottom padding.
        anyComposable()
    }
}

/**
 * The listener's callbacks do nothing, so taps in the preview have no effect. The sections are
 * separated by 20dp spacers.
 */
@Composable
fun ShopperProfileEventsPreview() {
    val listener = object : ShopperProfileViewModel.ShopperProfileListener {
        override fun videoCallClicked() {
        }

        override fun inviteClicked() {
        }

        override fun productClicked(sku: String) {
        }

        override fun blockUserClicked() {
        }

    }

    AppTheme {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            RecentlyViewedShopperEvents(listOf(aProductViewedEvent()), listener)
            Spacer(Modifier.height(20.dp))
            BasketActivityShopperEvents(listOf(aBasketAddedEvent()), listener)
            Spacer(Modifier.height(20.dp))
            PurchasedShopperEvents(listOf(aCheckoutEvent()), listener)
        }
    }
}
