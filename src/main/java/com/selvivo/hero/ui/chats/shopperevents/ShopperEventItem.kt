package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.user.event.AddToBasket
import com.selvivo.hero.entities.user.event.CategoryViewed
import com.selvivo.hero.entities.user.event.Checkout
import com.selvivo.hero.entities.user.event.ProductView
import com.selvivo.hero.entities.user.event.RemoveFromBasket
import com.selvivo.hero.entities.user.event.SearchTerm
import com.selvivo.hero.entities.user.event.ShopperEvent

/**
 * One event of a shopper profile row, drawn by its type: a product seen, a category or search, a
 * product added to or removed from the basket, or the products of a checkout side by side. A
 * basket event without its product, and any other type, draws nothing.
 */
@Composable
fun ShopperEventItem(
    event: ShopperEvent,
    listener: ShopperProfileViewModel.ShopperProfileListener,
) {
    when (event) {
        is ProductView -> RecentlyViewedProductItem(event.product, event.formattedDate, listener)
        is CategoryViewed -> RecentlyViewedCategoryOrSearchItem(
            term = event.category,
            icon = painterResource(R.drawable.ic_shopper_event_category),
            time = event.formattedDate
        )
        is SearchTerm -> RecentlyViewedCategoryOrSearchItem(
            term = event.searchTerm,
            icon = painterResource(R.drawable.ic_search_icon),
            time = event.formattedDate
        )
        is AddToBasket -> event.product?.let {
            BasketActivityItem(it, event.formattedDate, added = true, listener = listener)
        }
        is RemoveFromBasket -> event.product?.let {
            BasketActivityItem(it, event.formattedDate, added = false, listener = listener)
        }
        is Checkout -> Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            event.transaction.products.forEach { PurchasedItem(it, event.formattedDate, listener) }
        }
    }
}
