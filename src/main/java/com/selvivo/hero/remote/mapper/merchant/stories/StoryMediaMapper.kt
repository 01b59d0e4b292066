/*
 * Converts a story's media item to the domain form: the URL is kept, the raw type string becomes a
 * StoryMedia.Type, and a missing name becomes empty.
 */
package com.selvivo.hero.remote.mapper.merchant.stories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.stories.StoryMedia
import com.selvivo.hero.remote.model.merchant.stories.ApiStoryMedia
import java.util.Locale

/**
 * Media types are matched without case; anything else is Unknown.
 */
class StoryMediaMapper : Mapper<ApiStoryMedia, StoryMedia>() {

    /**
     * Locale.ROOT makes the lowercasing independent of the device language. For example, "GIF"
     * becomes Gif, while null or "audio" becomes Unknown.
     */
    override fun map(value: ApiStoryMedia) = StoryMedia(
        url = value.url,
        type = when (value.type?.lowercase(Locale.ROOT)) {
            "image" -> StoryMedia.Type.Image
            "gif" -> StoryMedia.Type.Gif
            "video" -> StoryMedia.Type.Video
            else -> StoryMedia.Type.Unknown
        },
        name = value.name ?: ""
    )
}
