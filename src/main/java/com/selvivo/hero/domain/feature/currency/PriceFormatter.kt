/*
 * Formats a price together with its currency, given by currency code.
 */
package com.selvivo.hero.domain.feature.currency

interface PriceFormatter {
    fun getPriceWithCurrency(price: Float, currencyCode: String): String
}
