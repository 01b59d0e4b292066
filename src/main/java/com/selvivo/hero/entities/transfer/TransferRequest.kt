/*
 * Immutable transfer request value; the generated equals, hashCode and copy use every constructor
 * field, dates included.
 */
package com.selvivo.hero.entities.transfer

import java.util.Date

data class TransferRequest(
    val id: String,
    val conversationId: String,
    val requestedUserIds: List<String>,
    val acceptedUserId: String?,
    val note: String,
    val outcome: Outcome,
    val creation: Date,
    val expiration: Date,
    val open: Boolean,
    val creator: String
) {
    /**
     * Ordinals follow declaration order: Pending is 0 and Expired is 4.
     */
    enum class Outcome {
        Pending,
        Accepted,
        Cancelled,
        Declined,
        Expired
    }
}
