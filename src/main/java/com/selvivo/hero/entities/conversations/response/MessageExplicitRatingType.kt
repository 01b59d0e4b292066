/*
 * Parses explicit-content rating strings into rating levels, ignoring case.
 */
package com.selvivo.hero.entities.conversations.response

import java.util.Locale

enum class MessageExplicitRatingType {
    SAFE, WARNING, BLOCKED, UNRATED;

    companion object {
        fun isSafe(type: String?): Boolean {
            return type?.lowercase(Locale.ROOT) == "safe"
        }

        fun withType(type: String?): MessageExplicitRatingType {
            // Locale.ROOT keeps the match independent of locale. Null or unknown strings map to
            // SAFE, so withType("Blocked") gives BLOCKED and withType(null) gives SAFE.
            return when (type?.lowercase(Locale.ROOT)) {
                "safe" -> SAFE
                "warning" -> WARNING
                "blocked" -> BLOCKED
                "unrated" -> UNRATED
                else -> MessageExplicitRatingType.SAFE
            }
        }
    }

}
