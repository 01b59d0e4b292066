package com.selvivo.hero.domain.feature.cache.product

import com.selvivo.hero.entities.merchant.product.Product
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject

/**
 * The catalog products the associate has picked to share. The shared subject holds the latest
 * selection, so everyone watching it sees each change.
 */
class ProductSelection @Inject constructor(
    private val selectionSubject: ReplaySubject<List<Product>>
) {

    fun selectedProducts(): List<Product> = selectionSubject.value ?: emptyList()

    fun setSelection(products: List<Product>) {
        selectionSubject.onNext(products.toList())
    }

    fun clearSelection() {
        selectionSubject.onNext(emptyList())
    }
}
