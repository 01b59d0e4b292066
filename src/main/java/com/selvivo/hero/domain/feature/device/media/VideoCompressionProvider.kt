package com.selvivo.hero.domain.feature.device.media

import com.selvivo.hero.entities.media.MediaItem

interface VideoCompressionProvider {
    /**
     * Compresses the video, applying the flip, trim bounds (time codes, null for none) and
     * brightness, and returns the compressed copy.
     */
    fun compressMediaItem(
        mediaItem: MediaItem,
        flipVideo: Boolean,
        startTimeCode: String?,
        endTimeCode: String?,
        brightness: Float?
   ): MediaItem
}
