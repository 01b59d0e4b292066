/*
 * Compose building blocks for shopper event lists: fixed 260 by 66 dp rounded cards that show
 * either one product or an empty-state message. Two generic wrappers, one for basket activity and
 * one for purchases, draw any supplied content first and then a status line below it.
 * EventProductCell draws the product image, title and price, and passes clicks to the listener
 * with the product's sku. PurchasedItem and BasketActivityItem join the two by passing a lambda
 * that renders EventProductCell into a wrapper. The preview builds a no-op listener and shows each
 * variant stacked in a column.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.selvivo.hero.R
import com.selvivo.hero.currency.RealPriceFormatter
import com.selvivo.hero.entities.user.event.EventProduct
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyMediumMedium
import com.selvivo.hero.ui.compose.bodyXSmall
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Uses the same size, border and corner radius as EventProductCell, so an empty state lines up
 * with product cells in the same list; title is a string resource id that is shown centered.
 */
@Composable
fun EmptyProductEventItem(@StringRes title: Int) {
    Box(
        modifier = Modifier
            .width(260.dp)
            .height(66.dp)
            .border(1.dp, MaterialTheme.klarnaColors.borderSubtleFloating, RoundedCornerShape(16.dp))
            .background(MaterialTheme.klarnaColors.backgroundDefault, RoundedCornerShape(16.dp))
            .padding(start = 12.dp, end = 12.dp)
    ) {
        Text(
            text = stringResource(title),
            color = MaterialTheme.klarnaColors.textNeutral,
            style = bodyXSmall,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Renders the slot content, then a row with an add or remove basket icon chosen by added. The time
 * is never shown as raw text; it is passed as the format argument to the matching added or removed
 * string resource.
 */
@Composable
fun BasketActivityEventItem(
    time: String?,
    added: Boolean,
    anyComposable: @Composable () -> Unit,
) {
    Column {
        anyComposable()
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
            Icon(
                painter = painterResource(
                    if (added) R.drawable.ic_basket_add_event else R.drawable.ic_basket_remove_event
                ),
                contentDescription = "Basket activity",
                tint = MaterialTheme.klarnaColors.textNeutral,
            )
            // With a null time the row still appears, but it holds only the icon.
            time?.let {
                Text(
                    text = stringResource(
                        if (added) R.string.basket_activity_added else R.string.basket_activity_removed,
                        it
                    ),
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodyXSmall,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * Unlike the basket variant, it draws no icon and shows the time string as it is, 8 dp below the
 * content.
 */
@Composable
fun PurchasedEventItem(
    time: String?,
    anyComposable: @Composable () -> Unit,
) {
    Column {
        anyComposable()
        time?.let {
            Text(
                text = it,
                color = MaterialTheme.klarnaColors.textNeutral,
                style = bodyXSmall,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

/**
 * The opt-in is required by the experimental testTagsAsResourceId semantics property used on the
 * card.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EventProductCell(
    product: EventProduct,
    listener: ShopperProfileViewModel.ShopperProfileListener
) {
    // A new formatter is constructed on every recomposition of this cell.
    val formatter = RealPriceFormatter()
    // testTagsAsResourceId exposes the "product_event" test tag as a view resource id, so UI
    // Automator style tools can find the card.
    Card(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("product_event")
            .background(MaterialTheme.klarnaColors.backgroundDefault, RoundedCornerShape(16.dp))
            .width(260.dp)
            .height(66.dp),
        shape = RoundedCornerShape(16.dp),
        onClick = {
            product.sku?.let { listener.productClicked(it) }
        },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, MaterialTheme.klarnaColors.borderSubtleFloating, RoundedCornerShape(16.dp))
                .background(MaterialTheme.klarnaColors.backgroundDefault, RoundedCornerShape(16.dp))
                .padding(start = 12.dp, end = 12.dp)
        ) {
            // Only the first image is loaded; the placeholder drawable is shown while loading and
            // also when loading fails.
            AsyncImage(
                model = product.images.firstOrNull(),
                contentDescription = "Product",
                placeholder = painterResource(R.drawable.ic_product_placeholder),
                error = painterResource(R.drawable.ic_product_placeholder),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(42.dp)
                    .height(42.dp)
                    .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // A missing title becomes an empty line, and a long one is cut to one line with an
                // ellipsis.
                Text(
                    text = product.title ?: "",
                    color = MaterialTheme.klarnaColors.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodyMediumMedium
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When a sale price exists it is shown as the main price, otherwise the
                    // regular price, otherwise zero. For salePrice 80 and price 100, it shows 80
                    // in the error color followed by 100 struck through. For a null salePrice and
                    // price 100, it shows only 100 in the default color.
                    val salePrice = product.salePrice ?: product.price ?: 0f
                    // Becomes non-null only when both prices exist, so a sale price with no
                    // regular price is shown as a plain price with no strikethrough.
                    val price = if (product.salePrice != null) product.price else null
                    Text(
                        text = formatter.getPriceWithCurrency(salePrice, product.currency),
                        color = if (price != null) MaterialTheme.klarnaColors.textError else MaterialTheme.klarnaColors.textDefault,
                        style = bodyXSmall
                    )
                    if (price != null) {
                        Text(
                            text = formatter.getPriceWithCurrency(price, product.currency),
                            color = MaterialTheme.klarnaColors.backgroundNeutral,
                            style = bodyXSmall.copy(textDecoration = TextDecoration.LineThrough),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PurchasedItem(
    product: EventProduct,
    time: String?,
    listener: ShopperProfileViewModel.ShopperProfileListener
) {
    // Puts the product cell in the purchase wrapper, so the time appears as plain text under the
    // card.
    PurchasedEventItem(time) { EventProductCell(product, listener) }
}

@Composable
fun BasketActivityItem(
    product: EventProduct,
    time: String?,
    added: Boolean,
    listener: ShopperProfileViewModel.ShopperProfileListener
) {
    // Puts the product cell in the basket wrapper; added selects both the icon and the added or
    // removed wording.
    BasketActivityEventItem(time, added) { EventProductCell(product, listener) }
}

@Composable
@Preview(name = "Items", showBackground = true)
fun BasketActivityItemPreview() {
    // A listener whose methods do nothing, so the preview can render clickable cells without a
    // view model.
    val listener = object : ShopperProfileViewModel.ShopperProfileListener {
        override fun productClicked(sku: String) {}
        override fun blockUserClicked() {}
        override fun videoCallClicked() {}
        override fun inviteClicked() {}
    }
    AppTheme {
        Column {
            // Shows the empty state, then added, removed and purchased items, spaced 16 dp apart,
            // to compare them side by side.
            EmptyProductEventItem(R.string.shopper_event_no_items_in_basket)
            Spacer(Modifier.height(16.dp))
            BasketActivityItem(
                product = anEventProduct(),
                time = "1 min ago",
                added = true,
                listener
            )
            Spacer(Modifier.height(16.dp))
            BasketActivityItem(
                product = anEventProduct(),
                time = "1 min ago",
                added = false,
                listener
            )
            Spacer(Modifier.height(16.dp))
            PurchasedItem(anEventProduct(), "1 min ago", listener)
        }
    }
}
