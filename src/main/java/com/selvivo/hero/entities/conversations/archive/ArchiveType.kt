/*
 * Maps integer codes to archive filters.
 */
package com.selvivo.hero.entities.conversations.archive

enum class ArchiveType(val type: Int) {
    TYPE_ALL_CHATS(0),
    TYPE_SALES(1),
    TYPE_TOP_RATED(2);

    companion object {
        /**
         * Returns null for any code outside 0 to 2.
         */
        fun forCode(type: Int) = values().firstOrNull { type == it.type }
    }
}
