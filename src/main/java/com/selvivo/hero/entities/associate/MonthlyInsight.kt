/*
 * Holds a dated customer count, order count and value text, each nullable.
 */
package com.selvivo.hero.entities.associate

import java.util.Date

data class MonthlyInsight(val date: Date,
                          val customers: Int?,
                          val orders: Int?,
                          val value: String?) {

    companion object {
        /**
         * Stamped with the current time, with all figures null.
         */
        fun emptyObject() = MonthlyInsight(Date(), null, null, null)
    }

}
