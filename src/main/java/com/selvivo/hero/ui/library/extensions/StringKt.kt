package com.selvivo.hero.ui.library.extensions

import java.util.Locale

/** The text with its first letter in upper case. */
fun String.capitalise(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

@JvmName("capitaliseText")
fun capitalise(text: String): String = text.capitalise()

/** The first letter of a name in upper case, or nothing for a missing or blank name. */
fun String?.initial(): String = this?.trim()?.firstOrNull()?.uppercase() ?: ""

/**
 * True for a non-blank text made of emoji alone (and the joiners and spaces between them), which
 * chat shows large.
 */
fun String.emojiOnly(): Boolean {
    if (isBlank()) return false
    var index = 0
    while (index < length) {
        val codePoint = codePointAt(index)
        val isEmojiPart = Character.isWhitespace(codePoint) ||
            codePoint == 0x200D || codePoint in 0xFE00..0xFE0F || codePoint in 0x1F3FB..0x1F3FF ||
            Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
            codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF
        if (!isEmojiPart) return false
        index += Character.charCount(codePoint)
    }
    return true
}
