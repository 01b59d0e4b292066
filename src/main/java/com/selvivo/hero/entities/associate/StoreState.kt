package com.selvivo.hero.entities.associate

/**
 * Whether the associate's store is open, as the store opening and closing pushes tell.
 */
enum class StoreState {
    Open,
    Closed
}
