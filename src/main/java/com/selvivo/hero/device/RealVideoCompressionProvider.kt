package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.device.media.VideoCompressionProvider
import com.selvivo.hero.entities.media.MediaItem
import java.io.File

/**
 * Stand-in for the device's video transcoder (no encoder runs on this host): the "compressed" copy
 * is the video saved again as it is, without flip, trim or brightness applied.
 */
class RealVideoCompressionProvider(private val mediaStorage: MediaStorage) : VideoCompressionProvider {

    override fun compressMediaItem(
        mediaItem: MediaItem,
        flipVideo: Boolean,
        startTimeCode: String?,
        endTimeCode: String?,
        brightness: Float?
    ): MediaItem {
        val source = File(java.net.URI(mediaItem.mediaUri).path)
        return mediaStorage.saveVideoFile(source, mediaStorage.createVideoFile(mimeType = mediaItem.mimeType).toURI().toString())
    }
}
