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
            // Example: salePrice 80 and price 100 sends price 80 with originalPrice 100.
            params.products.forEach {
                // Discounted products are sent at their sale price, with the regular price for comparison
                conversation.sendProduct(ProductMessageData(
                        price = it.salePrice ?: it.price,
                        originalPrice = if (it.salePrice != null) it.price else null,
                        skuCode = it.sku,
                        currency = it.currency,
                        title = it.title,
                        image = it.thumbnail,
                        url = it.url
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
