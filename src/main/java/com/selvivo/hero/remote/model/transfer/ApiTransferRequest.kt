/*
 * Describes a transfer request: accepted and outcome are nullable, and creation and expiration are
 * java.util.Date values.
 */
package com.selvivo.hero.remote.model.transfer

import java.util.Date

data class ApiTransferRequest(
    val id: String,
    val conversation: String,
    val requested: List<String>,
    val accepted: String?,
    val note: String,
    val outcome: String?,
    val creation: Date,
    val expiration: Date,
    val open: Boolean,
    val creator: String
)
