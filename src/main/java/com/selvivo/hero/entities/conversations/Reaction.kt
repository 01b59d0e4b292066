package com.selvivo.hero.entities.conversations

/**
 * An emoji reaction to a message. value is the emoji as the server names it: its code points in
 * hex, as in "U+1F44D", several of them (a sequence) joined by spaces, dashes or underscores. The
 * same value is sent back when reacting, so it is also the id.
 *
 * isSelected sits outside the constructor, so equality only compares the value.
 */
data class Reaction(val value: String) {

    val id: String get() = value

    var isSelected: Boolean = false

    /**
     * The emoji to show, e.g. "U+1F44D" gives 👍 and "U+2764 U+FE0F" gives ❤️. A value that is not
     * made of code points is taken as the emoji itself and shown as it is.
     */
    fun decode(): String {
        val codePoints = value.trim()
            .split(' ', '-', '_', ',')
            .filter { it.isNotEmpty() }
            .map { it.removePrefix("U+").removePrefix("u+").removePrefix("0x").toIntOrNull(16) }
        if (codePoints.isEmpty() || codePoints.any { it == null || !Character.isValidCodePoint(it) }) return value
        return codePoints.joinToString("") { String(Character.toChars(it!!)) }
    }
}
