/*
 * Holds one tag's id, name and enabled flag for display.
 */
package com.selvivo.hero.ui.contact.tag.presentation

data class AllTagItem(
    val id: String,
    val name: String,
    val enabled: Boolean,
)
