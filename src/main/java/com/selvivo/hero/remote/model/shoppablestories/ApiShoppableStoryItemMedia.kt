/*
 * Wraps a story item's media, which has only a required hd source.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiShoppableStoryItemMedia(
    val hd: ApiShoppableStoryItemMediaSrc,
)
