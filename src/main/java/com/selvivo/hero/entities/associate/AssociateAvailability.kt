package com.selvivo.hero.entities.associate

/**
 * Associate availability
 *
 */
data class AssociateAvailability(
    /**
     * Determines if associated is actually available
     *
     */
    val available: Boolean,

    /**
     * Determines if the associate's store is currently open
     *
     */
    val storeOpen: Boolean
)
