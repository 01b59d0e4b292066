package com.selvivo.hero.entities.media

/**
 * A photo or video from the device gallery.
 */
data class GalleryMediaItem(
    override val mediaUri: String,
    override val type: MediaItem.Type,
    override val mimeType: String,
    override val duration: Long?,
    override val fileSize: Long,
    override val portrait: Boolean = false
) : MediaItem
