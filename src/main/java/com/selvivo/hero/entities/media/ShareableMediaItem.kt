/*
 * Implements MediaItem and adds a shareUri kept apart from mediaUri; data-class equality also
 * compares shareUri.
 */
package com.selvivo.hero.entities.media

data class ShareableMediaItem(
    override val mediaUri: String,
    override val type: MediaItem.Type,
    override val mimeType: String,
    override val duration: Long?,
    override val fileSize: Long,
    val shareUri: String,
    override val portrait: Boolean = false
) : MediaItem
