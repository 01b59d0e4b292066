/*
 * Pages through the user's stories from HeroApi and appends each page to an in-memory list that
 * fetchStories serves until it is flushed. fetchMoreStories makes every page request, advances the
 * page index and sets isFinalPage. Once isFinalPage is set, it returns an empty list without
 * calling the API.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.extensions.replace
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.stories.Story
import java.io.IOException

class StoriesRepository(
    private val heroApi: HeroApi,
    private val userRepository: UserRepository
) {
    private var nextPageToFetch = 0

    var isFinalPage: Boolean = false
        private set

    private var cachedStories = listOf<Story>()

    @Throws(HeroException::class, IOException::class)
    fun fetchStories(): List<Story> {
        return when {
            // A non-empty cache is returned as is, even if more pages remain; an empty cache with
            // isFinalPage set yields an empty list.
            cachedStories.isNotEmpty() -> cachedStories
            else -> {
                cachedStories = cachedStories.copy() + fetchMoreStories()
                cachedStories
            }
        }
    }

    @Throws(HeroException::class, IOException::class)
    fun fetchHomeStories(): List<Story> {
        flushCache()

        // After the flush a full default-size first page is cached so later pages line up, and
        // only its first 6 stories are returned.
        return fetchMoreStories().take(6)
    }

    @Throws(HeroException::class, IOException::class)
    fun fetchStoriesFresh(): List<Story> {
        nextPageToFetch = 0
        isFinalPage = false
        cachedStories = listOf()
        return fetchMoreStories()
    }

    @Throws(HeroException::class, IOException::class)
    fun fetchMoreStories(size: Int = 20): List<Story> {
        return when {
            isFinalPage -> listOf()
            else -> {
                val userId = userRepository.fetchUser().id
                val stories = heroApi.getStories(userId, nextPageToFetch, size)
                // The index moves only after getStories returns, so a failed request retries the
                // same page.
                ++nextPageToFetch
                // Computed before appending, so cachedStories.size is the count before this page.
                // With totalCount 45 and size 20, the running totals are 20, 40 and 45, and only
                // the third page sets the flag.
                isFinalPage = stories.totalCount <= cachedStories.size + stories.response.size
                cachedStories = cachedStories.copy() + stories.response
                stories.response
            }
        }
    }

    fun markStoryAsRead(storyId: String) {
        val originalStory = cachedStories.firstOrNull { it.id == storyId }
        // The local copy is updated only when the story is cached; the API is told either way.
        if (originalStory != null) {
            val updated = originalStory.copy(isRead = true)
            cachedStories = cachedStories.replace(originalStory, updated)
        }

        heroApi.markStoryAsRead(storyId)
    }

    fun flushCache() {
        nextPageToFetch = 0
        isFinalPage = false
        cachedStories = listOf()
    }
}
