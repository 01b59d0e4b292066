package com.selvivo.hero.ui.contact

/**
 * Text with a list of integer index pairs, empty by default.
 */
data class HighlightText(
    val text: String,
    val indices: List<Pair<Int, Int>> = emptyList()
)
