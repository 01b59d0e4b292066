/*
 * Builds a domain story from the API story. Its media is handed to StoryMediaMapper and its
 * optional author to StoryAuthorMapper, and the story is marked read for the user whose id was
 * injected.
 */
package com.selvivo.hero.remote.mapper.merchant.stories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.remote.model.merchant.stories.ApiStory

/**
 * A story counts as read when [userId] is among its readers.
 */
class StoryMapper(
    private val storyMediaMapper: StoryMediaMapper,
    private val storyAuthorMapper: StoryAuthorMapper,
    private val userId: String
) : Mapper<ApiStory, Story>() {

    /**
     * A missing readBy list gives isRead false. For example, readBy ["a", "b"] with userId "b"
     * gives true.
     */
    override fun map(value: ApiStory) = Story(
        id = value._id,
        title = value.title,
        body = value.body,
        publishedAt = value.publishedAt,
        media = storyMediaMapper.map(value.media),
        author = value.author?.let(storyAuthorMapper::map),
        isRead = value.analytics.readBy?.contains(userId) ?: false
    )
}
