/*
 * Holds one media attachment of a message, with an optional content-filter result and a mutable
 * viewed flag.
 */
package com.selvivo.hero.entities.contacts

import com.selvivo.hero.entities.conversations.response.ContentFilterExplicit

data class MediaMessageData(
    val cacheUri: String?,
    val filename: String,
    val contentType: String,
    val mediaUrl: String,
    val type: String,
    val contentFilterExplicit: ContentFilterExplicit? = null,
    var contentViewed: Boolean? = null,
) {
    /**
     * Only the exact lowercase string "video" counts as a video.
     */
    fun isVideo() = type == "video"
}
