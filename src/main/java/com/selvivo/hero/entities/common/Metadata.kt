/*
 * Records a date, message text and the message's index as a long.
 */
package com.selvivo.hero.entities.common

import java.util.Date

data class Metadata(
        val date: Date,
        val message: String,
        val messageIndex: Long
)
