package com.selvivo.hero.domain.feature.device.media

import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.user.PictureUpload

/**
 * Reads a picture from the device into the form a profile picture is uploaded in.
 */
interface PictureUploadProvider {

    /**
     * @return the picture's file type and its content as base64.
     */
    fun pictureUpload(mediaItem: MediaItem): PictureUpload
}
