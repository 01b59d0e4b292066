package com.selvivo.hero.currency

import com.selvivo.hero.domain.feature.currency.PriceFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats a price in the device's locale with the currency's own symbol and digits, e.g. 12.5 in
 * GBP gives "£12.50" in the UK. An unknown currency code keeps the locale's number form and puts
 * the code in front.
 */
class RealPriceFormatter : PriceFormatter {

    override fun getPriceWithCurrency(price: Float, currencyCode: String): String {
        val currency = try {
            Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            return "$currencyCode ${NumberFormat.getNumberInstance(Locale.getDefault()).format(price)}"
        }
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = currency
            maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
            minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        }.format(price)
    }
}
