package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.selvivo.hero.entities.user.event.AddToBasket
import com.selvivo.hero.entities.user.event.Checkout
import com.selvivo.hero.entities.user.event.EventProduct
import com.selvivo.hero.entities.user.event.EventTransaction
import com.selvivo.hero.entities.user.event.ProductView
import java.util.Date

/**
 * Lets UI tests find the shopper details' views by their test tags, as the event cards do.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun SemanticsPropertyReceiver.shopperDetailsSemantics() {
    testTagsAsResourceId = true
}

// region - Sample events for the @Preview composables

fun anEventProduct() = EventProduct(
    title = "Striped cotton T-shirt",
    sku = "TS-1001",
    price = 25f,
    salePrice = 19.99f,
    currency = "USD",
    images = listOf(),
    url = null
)

fun aProductViewedEvent() = ProductView(
    id = "product-viewed",
    time = Date(),
    formattedDate = "1 min ago",
    title = "Striped cotton T-shirt",
    product = anEventProduct()
)

fun aBasketAddedEvent() = AddToBasket(
    id = "basket-added",
    time = Date(),
    formattedDate = "1 min ago",
    product = anEventProduct()
)

fun aCheckoutEvent() = Checkout(
    id = "checkout",
    time = Date(),
    formattedDate = "12/01/2026",
    transaction = EventTransaction(currency = "USD", subtotal = 19.99f, total = 19.99f, products = listOf(anEventProduct()))
)

// endregion
