package com.selvivo.hero.entities.shoppablestories

/**
 * Where a story item stands with the retailer's moderators.
 */
enum class ShoppableStoryModerationStatus {
    Pending,
    Approved,
    Unapproved,
    Inactive
}
