package com.selvivo.hero.remote.mapper.media

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.media.MediaUpload
import com.selvivo.hero.remote.model.media.ApiMediaUpload

/**
 * An uploaded file is known by its URL.
 */
class MediaUploadMapper : Mapper<ApiMediaUpload, MediaUpload>() {

    override fun map(value: ApiMediaUpload): MediaUpload = value.url
}
