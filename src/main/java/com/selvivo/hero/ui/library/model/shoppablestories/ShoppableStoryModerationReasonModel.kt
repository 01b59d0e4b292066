package com.selvivo.hero.ui.library.model.shoppablestories

/**
 * The reasons a moderator can give for rejecting a story item, as the screens carry them; the
 * names match ShoppableStoryModerationReason's.
 */
enum class ShoppableStoryModerationReasonModel {
    REASON1,
    REASON2,
    REASON3,
    REASON4,
    REASON5,
    REASON6,
    REASON7,
    REASON8
}
