package com.selvivo.hero.ui.library.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.response.MediaData
import com.selvivo.hero.entities.media.MediaItem

/**
 * The media data of a message made from a photo or video on the device: its file, not yet rated
 * by the content filter.
 */
class MediaMessageMapper : Mapper<MediaItem, MediaData>() {

    override fun map(value: MediaItem) = MediaData(cacheUri = value.mediaUri, contentFilterExplicit = null)
}
