/*
 * Builds the upload entity from the UI model in one direction only, copying the blur hash, content
 * type, filename, thumbnail URL and URL.
 */
package com.selvivo.hero.ui.library.mapper.shoppablestorie

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryUploadModel

class ShoppableStoryUploadMapper : Mapper<ShoppableStoryUploadModel, ShoppableStoryUpload>() {

    override fun map(value: ShoppableStoryUploadModel) = ShoppableStoryUpload(
        blurHash = value.blurHash,
        contentType = value.contentType,
        filename = value.filename,
        thumbnailUrl = value.thumbnailUrl,
        url = value.url
    )
}
