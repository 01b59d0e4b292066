/*
 * Out-of-office settings with a check for whether away mode applies at this moment.
 */
package com.selvivo.hero.entities.contacts

import java.util.Date

data class OutOfOffice(
    val enabled: Boolean,
    var startDate: Date?,
    var endDate: Date?,
    val autoResponse: String,
    val defaultAutoResponse: String,
) {
    /**
     * Computed once at construction from enabled.
     */
    val disabled = !enabled

    fun getAwayModeOn(): Boolean {
        if (!enabled) return false

        // Taken from the device clock on each call.
        val currentDate = Date()

        // True when the start has passed with no end set, when the end is still ahead with no
        // start set, or when now lies strictly between both; with neither date set it stays false.
        if ((startDate != null || endDate != null) &&
            ((startDate != null && currentDate.after(startDate) && endDate == null) ||
                (startDate == null && currentDate.before(endDate)) ||
                (startDate != null && currentDate.after(startDate) && currentDate.before(endDate))
                )
        ) {
            return true
        }

        return false
    }
}
