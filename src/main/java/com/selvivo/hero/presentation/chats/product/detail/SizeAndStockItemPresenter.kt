/*
 * Maps a Stock to a view that shows its name and an in-stock or out-of-stock state.
 */
package com.selvivo.hero.presentation.chats.product.detail

import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class SizeAndStockItemPresenter @Inject constructor() : BasePresenter<SizeAndStockItemPresenter.View>() {

    fun setStock(stock: Stock) {
        view?.setStockText(stock.name)
        // Only a positive stock level counts as in stock, so both zero and negative levels show as
        // out of stock.
        view?.setStockLevel(stock.stockLevel > 0)
    }

    interface View : BaseView {
        fun setStockText(stockText: String)
        fun setStockLevel(isInStock: Boolean)
    }
}
