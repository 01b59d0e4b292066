package com.selvivo.hero.domain.interactor.twilio

import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductMessageData

import io.reactivex.Completable

import javax.inject.Inject

class SendProducts @Inject constructor(
        val getTwilioConversationuseCase: GetTwilioConversationUseCase,
        val changeProductSelection: ChangeProductSelection
) : CompletableUseCase<SendProducts.Params>() {

    override fun execute(params: Params): Completable {
        return Completable.fromCallable {
            val conversation = getTwilioConversationuseCase.execute(
                    GetTwilioConversationUseCase.Params(params.conversationId)
            ).blockingGet()
            // Products go out one at a time in list order; if a send throws, the rest are skipped.
            // Example: salePrice 80 and price 100 sends price 80 with compareAtPrice 100.
            params.products.forEach {
                // Discounted products are sent at their sale price, with the regular price for comparison
                conversation.sendProduct(ProductMessageData(
                        price = it.salePrice ?: it.price,
                        compareAtPrice = if (it.salePrice != null) it.price else null,
                        sku = it.sku,
                        currency = it.currency,
                        name = it.title,
                        image = it.thumbnail,
                        link = it.url
                ))
            }
            // The selection is cleared only after every send succeeds. An empty product list sends
            // nothing but still clears it.
            changeProductSelection.execute(listOf()).blockingAwait()
        }
    }


    data class Params(
            val conversationId: String,
            val products: List<Product>
    )
}
