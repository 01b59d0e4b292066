/*
 * Holds the required src string for a single story media entry.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiShoppableStoryItemMediaSrc(
    val src: String,
)
