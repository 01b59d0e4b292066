/*
 * Last sale time and its conversation id; either may be absent.
 */
package com.selvivo.hero.remote.model.associate

import java.util.Date

data class ApiLastSale(
    val lastSaleDate: Date?,
    val lastSaleConversationId: String?
)
