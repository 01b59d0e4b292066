/*
 * Immutable pairing of a store id with that store's open flag.
 */
package com.selvivo.hero.entities.associate

data class CachedStoreState(
    val storeId: String,
    val open: Boolean
)
