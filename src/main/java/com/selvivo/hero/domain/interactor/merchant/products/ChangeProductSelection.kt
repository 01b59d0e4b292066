/*
 * Writes a new product list into ProductSelection when subscribed, on whatever scheduler the
 * caller picks.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.merchant.product.Product
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Replaces the shared product selection; an empty list clears it.
 */
open class ChangeProductSelection @Inject constructor(
    private val productSelection: ProductSelection
) : CompletableUseCase<List<Product>>() {

    /**
     * The list is passed as given, and setSelection's return value is discarded by fromCallable.
     */
    override fun execute(params: List<Product>): Completable =
        Completable.fromCallable { productSelection.setSelection(params) }
}
