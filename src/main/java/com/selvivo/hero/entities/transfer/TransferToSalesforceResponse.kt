/*
 * Response carrying a single success flag; generated equality compares only that flag.
 */
package com.selvivo.hero.entities.transfer

data class TransferToSalesforceResponse(
        val success: Boolean
)
