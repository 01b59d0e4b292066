package com.selvivo.hero.entities.conversations.response

/**
 * Which saved replies to list. type is the filter the saved-replies query takes; null asks for
 * all of them.
 */
enum class SavedReplyFilter(val type: String?) {
    ALL(null),
    TEAM("team"),
    CUSTOM("custom")
}
