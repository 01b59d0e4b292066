/*
 * Holds a reaction on a message as a wrapped, possibly null, emoji string.
 */
package com.selvivo.hero.entities.conversations

data class MessageReaction(
    val reaction: Emoji
) {
    data class Emoji(
        val emoji: String?
    )
}
