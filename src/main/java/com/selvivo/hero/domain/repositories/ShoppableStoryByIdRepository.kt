/*
 * Serves shoppable stories by group id from one expiring in-memory list, loading missing groups
 * from HeroApi and updating the list when a group is refetched or an item is rejected. Reads go
 * through fetchStoryById: it checks the cached list first and falls back to the API. For the
 * user's own story, it appends pending submissions from PendingShoppableStoryCache on every read.
 * Those pending items are added only to the returned copy, so the cached list holds just what the
 * API returned.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.extensions.replace
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryKind
import javax.inject.Inject

class ShoppableStoryByIdRepository @Inject constructor(
    private val heroApi: HeroApi,
    private val memoryCache: MemoryCache,
    private val pendingShoppableStoryCache: PendingShoppableStoryCache
) : Clearable {
    /**
     * Base story used when there is no group id to look up, so pending submissions can still be
     * shown as the user's own story.
     */
    private val myNewStory = ShoppableStory(
        "",
        null,
        listOf(),
        true,
        ShoppableStoryKind.Product,
        true
    )

    private fun getCachedShoppableStoryList(): List<ShoppableStory>? {
        return memoryCache.getList<ShoppableStory>(KEY_SHOPPABLE_STORY_BY_ID)
    }

    /**
     * Clearing first means each of the first cacheCount groups is loaded from the API. take stops
     * at the list size, and a repeated id is served from the list filled by the earlier call.
     */
    fun clearAndFetchFirstStories(shoppableStoriesOverview: List<ShoppableStory>, cacheCount: Int) {
        clear()
        shoppableStoriesOverview.take(cacheCount).forEach {
            fetchStoryById(it.id, it.myStory)
        }
    }

    fun fetchStoryById(groupId: String, myStory: Boolean): ShoppableStory {
        val cachedShoppableStoryList = getCachedShoppableStoryList()
        val cachedShoppableStory =
            cachedShoppableStoryList?.firstOrNull { it.id == groupId }

        return when {
            cachedShoppableStory != null -> {
                if (myStory) {
                    checkAndAddPendingStories(cachedShoppableStory)
                } else {
                    cachedShoppableStory
                }
            }

            // Reached only on a cache miss; an empty id falls through to the base story instead of
            // an API call.
            groupId.isNotEmpty() -> {
                fetchFreshStoryByGroupId(groupId, myStory)
            }
            else -> {
                checkAndAddPendingStories()
            }
        }
    }

    private fun fetchFreshStoryByGroupId(groupId: String, myStory: Boolean): ShoppableStory {
        val shoppableStory = heroApi.shoppableStoryById(groupId)
        // The fresh story goes first, so firstOrNull in fetchStoryById finds it ahead of any older
        // copy with the same id still in the list.
        val shoppableStoryList = mutableListOf(shoppableStory).apply {
            val cachedShoppableStoryList = getCachedShoppableStoryList()
            if (cachedShoppableStoryList != null) {
                addAll(cachedShoppableStoryList)
            }
        }

        memoryCache.putExpiring(KEY_SHOPPABLE_STORY_BY_ID, shoppableStoryList)

        return if (myStory) {
            checkAndAddPendingStories(shoppableStory)
        } else {
            shoppableStory
        }
    }

    fun removeAndFetchStoryByGroupId(groupId: String, myStory: Boolean = false) {
        getCachedShoppableStoryList()?.let { list ->
            val filteredList = list.filter { it.id != groupId }
            memoryCache.putExpiring(KEY_SHOPPABLE_STORY_BY_ID, filteredList)
        }

        // The returned story is discarded; the call only refreshes the cached entry, after the old
        // one was filtered out so the list keeps one copy.
        fetchFreshStoryByGroupId(groupId, myStory)
    }

    // Appends submissions that are still pending to the story's items.
    private fun checkAndAddPendingStories(
        myShoppableStory: ShoppableStory = myNewStory
    ): ShoppableStory {
        val pendingSubmissions = pendingShoppableStoryCache.getAllPendingShoppableStorySubmissions()
        return if (pendingSubmissions.isNotEmpty()) {
            // Pending items go after the story's own items on a copy, so the cached story is not
            // changed and repeated reads do not stack them.
            val items = myShoppableStory.items.toMutableList().also { it.addAll(pendingSubmissions) }
            myShoppableStory.copy(items = items.toList())
        } else {
            myShoppableStory
        }
    }

    fun removeRejectedStory(groupId: String, shoppableStoryId: String): ShoppableStory? {
        // Returns null when nothing is cached or the group is not in the list; if no item matches
        // shoppableStoryId, the group is written back unchanged.
        val cachedShoppableStoryList = getCachedShoppableStoryList() ?: return null

        val myShoppableStories = cachedShoppableStoryList.firstOrNull { it.id == groupId }
        val mappedOrNull = myShoppableStories?.items
        val mapped = mappedOrNull?.filter { it.id != shoppableStoryId }
        return if (myShoppableStories != null && mapped != null) {
            val updated = myShoppableStories.copy(
                items = mapped
            )

            memoryCache.putExpiring(
                KEY_SHOPPABLE_STORY_BY_ID, cachedShoppableStoryList.replace(
                    myShoppableStories,
                    updated
                )
            )

            updated
        } else {
            null
        }
    }

    override fun clear() {
        memoryCache.remove(KEY_SHOPPABLE_STORY_BY_ID)
    }

    companion object {
        const val KEY_SHOPPABLE_STORY_BY_ID = "KEY_SHOPPABLE_STORY_BY_ID"
    }
}
