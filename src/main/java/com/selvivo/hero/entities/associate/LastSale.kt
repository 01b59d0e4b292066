/*
 * Pairs the last sale's date with its conversation id; either may be null.
 */
package com.selvivo.hero.entities.associate

import java.util.Date

data class LastSale(val lastSaleDate: Date?,
                    val lastSaleConversationId: String?)
