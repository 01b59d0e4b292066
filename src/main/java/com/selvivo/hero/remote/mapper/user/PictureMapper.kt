/*
 * Converts a local media item into the API picture payload used to upload a user picture.
 */
package com.selvivo.hero.remote.mapper.user

import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider
import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.remote.model.user.ApiPicture

/**
 * Reads the picture through [pictureUploadProvider] and sends it as base64.
 */
class PictureMapper(
    private val pictureUploadProvider: PictureUploadProvider
) : Mapper<MediaItem, ApiPicture>() {

    /**
     * The work of reading the picture happens inside pictureUpload; only the base64 content and
     * the file type of its result go into the payload.
     */
    override fun map(value: MediaItem) = pictureUploadProvider.pictureUpload(value).let {
        ApiPicture(base64 = it.base64, fileType = it.fileType)
    }
}
