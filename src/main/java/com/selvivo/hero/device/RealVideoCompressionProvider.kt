package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.device.media.VideoCompressionProvider
import com.selvivo.hero.entities.media.MediaItem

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
        // Read through the content resolver, so a gallery's content link works as well as a file.
        val video = mediaStorage.fromMediaItemToByteArray(mediaItem)
        return mediaStorage.saveVideoData(video, mimeType = mediaItem.mimeType)!!
    }
}
