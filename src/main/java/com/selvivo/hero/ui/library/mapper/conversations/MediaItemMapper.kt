/*
 * Moves a media item between the MediaItem type and the parcel model the UI passes along, copying
 * each of its six fields unchanged in both directions.
 */
package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaItemModel
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel

/**
 * Any MediaItem goes out as a parcel; it comes back as the plain MediaItemModel.
 */
class MediaItemMapper : ReversibleMapper<MediaItem, MediaItemParcelModel>() {

    override fun map(value: MediaItem) = MediaItemParcelModel(
        mediaUri = value.mediaUri,
        type = value.type,
        mimeType = value.mimeType,
        duration = value.duration,
        fileSize = value.fileSize,
        portrait = value.portrait
    )

    /**
     * The declared return type is MediaItem, so callers see only that type even though a
     * MediaItemModel is built.
     */
    override fun reverseMap(value: MediaItemParcelModel): MediaItem = MediaItemModel(
        mediaUri = value.mediaUri,
        type = value.type,
        mimeType = value.mimeType,
        duration = value.duration,
        fileSize = value.fileSize,
        portrait = value.portrait
    )
}
