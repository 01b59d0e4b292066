/*
 * Immutable MediaItem value compared by all fields; duration may be null and portrait defaults to
 * false.
 */
package com.selvivo.hero.entities.media

data class MediaItemModel(
    override val mediaUri: String,
    override val type: MediaItem.Type,
    override val mimeType: String,
    override val duration: Long?,
    override val fileSize: Long,
    override val portrait: Boolean = false
) : MediaItem
