package com.selvivo.hero.entities.shoppablestories

/**
 * The reasons a moderator can give for rejecting a story item.
 */
enum class ShoppableStoryModerationReason {
    REASON1,
    REASON2,
    REASON3,
    REASON4,
    REASON5,
    REASON6,
    REASON7,
    REASON8
}
