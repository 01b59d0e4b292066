/*
 * Pairs a cached media URI with an optional explicit-content rating.
 */
package com.selvivo.hero.entities.conversations.response

data class MediaData(
    val cacheUri: String,
    val contentFilterExplicit: ContentFilterExplicit?
)
