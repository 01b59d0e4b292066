/*
 * Exposes an injected ReplaySubject of product lists as a Flowable.
 */
package com.selvivo.hero.domain.interactor.merchant.products

import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.merchant.product.Product
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject

/**
 * The current product selection, then each change to it.
 */
open class ProductSelectionChanges @Inject constructor(
    private val selectionSubject: ReplaySubject<List<Product>>
) : FlowableUseCase<Void?>() {

    /**
     * ReplaySubject replays its buffered lists to each new subscriber, and LATEST drops all but
     * the newest when the consumer is slow.
     */
    override fun execute(params: Void?): Flowable<List<Product>> =
        selectionSubject.toFlowable(BackpressureStrategy.LATEST)
}
