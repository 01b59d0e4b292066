/*
 * Serves the current retailer's shoppable story groups from an expiring memory cache, falling back
 * to HeroApi, and overlays locally pending submissions onto the user's own story. A fresh load
 * caches the server list and asks ShoppableStoryByIdRepository to clear and preload the first
 * PRELOAD_STORY_ITEMS stories. Pending items are merged into the returned list on every fetch but
 * are never written to the cache. Marking a story as seen and removing a rejected one rebuild the
 * cached list through replace and write it back under the same key.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.extensions.replace
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryKind
import javax.inject.Inject

class ShoppableStoriesOverviewRepository @Inject internal constructor(
        private val heroApi: HeroApi,
        private val memoryCache: MemoryCache,
        private val retailerProvider: RetailerProvider,
        private val shoppableStoryByIdRepository: ShoppableStoryByIdRepository,
        private val pendingShoppableStoryCache: PendingShoppableStoryCache
) : Clearable {

    /**
     * Runs synchronously on the caller's thread. The list is cached before pending items are
     * merged, so the cache holds only server data.
     */
    private fun getFreshShoppableStories(): List<ShoppableStory> {
        val items = heroApi.shoppableStoriesOverview(retailerProvider.retailerId())
        memoryCache.putExpiring(KEY_SHOPPABLE_STORIES, items)
        shoppableStoryByIdRepository.clearAndFetchFirstStories(items, PRELOAD_STORY_ITEMS)
        return items
    }

    private fun getCachedShoppableStories(): List<ShoppableStory>? {
        return memoryCache.getList(KEY_SHOPPABLE_STORIES, ShoppableStory::class)
    }

    fun fetchShoppableStories(fresh: Boolean): List<ShoppableStory> {
        val items = if (fresh) {
            getFreshShoppableStories()
        } else {
            // A null from the cache, for example after expiry or clear(), falls back to the
            // network.
            getCachedShoppableStories() ?: getFreshShoppableStories()
        }
        return checkAndAddPendingStories(items)
    }

    /**
     * For example, an own story with 2 items plus 1 pending gives 3 items, with the pending ones
     * last and the group kept in place. If no group has myStory set or its items are null, a new
     * group holding the pending items is put at index 0. With no pending items, the input list is
     * returned unchanged.
     */
    fun checkAndAddPendingStories(shoppableStories: List<ShoppableStory>): List<ShoppableStory> {
        val pendingStories = pendingShoppableStoryCache.getAllPendingShoppableStorySubmissions()
        return if (pendingStories.isNotEmpty()) {
            val myStory = shoppableStories.firstOrNull { it.myStory }
            val oldItems = myStory?.items
            if (myStory != null && oldItems != null) {
                val newItems = mutableListOf<ShoppableStoryItem>().apply {
                    addAll(oldItems)
                    addAll(pendingStories)
                }
                shoppableStories.replace(myStory, myStory.copy(items = newItems.toList()))
            } else {
                // No own story yet: prepend a new one holding the pending submissions
                val newItem = ShoppableStory(
                    "",
                    null,
                    pendingStories,
                    true,
                    ShoppableStoryKind.Product,
                    true
                )
                mutableListOf<ShoppableStory>().apply {
                    addAll(shoppableStories)
                    add(0, newItem)
                }.toList()
            }
        } else {
            shoppableStories
        }
    }

    /**
     * Does nothing, including no server call, when the list isn't cached or the group or item id
     * isn't found. The cache is updated before the server is told.
     */
    fun markShoppableStoryAsSeen(groupId: String, shoppableStoryId: String) {
        getCachedShoppableStories()?.let { shoppableStories: List<ShoppableStory> ->
            val oldStory = shoppableStories.find { it.id == groupId }
            val oldItems = oldStory?.items
            val oldItem = oldItems?.find { it.id == shoppableStoryId }
            if (oldStory != null && oldItems != null && oldItem != null) {
                val newItem = oldItem.copy(seen = true)
                val newShoppableStory = oldStory.copy(items = oldItems.replace(oldItem, newItem))
                val newShoppableStories = shoppableStories.replace(oldStory, newShoppableStory)
                memoryCache.putExpiring(KEY_SHOPPABLE_STORIES, newShoppableStories)
                heroApi.setShoppableStorySeen(shoppableStoryId)
            }
        }
    }

    /**
     * Removes a rejected shoppable story from the cached group
     * and returns the updated ShoppableStory, or null if the group isn't cached
     */
    fun removeRejectedStory(groupId: String, shoppableStoryId: String): ShoppableStory? {
        // Changes only the cache; the server is not called. Each missing step returns null.
        val shoppableStories = getCachedShoppableStories() ?: return null
        val oldGroup = shoppableStories.firstOrNull { it.id == groupId } ?: return null
        val oldItems = oldGroup.items ?: return null
        val newItems = oldItems.filter { it.id != shoppableStoryId }
        val newShoppableStory = oldGroup.copy(items = newItems)
        val newShoppableStories = shoppableStories.replace(oldGroup, newShoppableStory)
        memoryCache.putExpiring(KEY_SHOPPABLE_STORIES, newShoppableStories)
        return newShoppableStory
    }

    /**
     * Only the overview entry is removed; pending submissions and the per-story repository are
     * left untouched.
     */
    override fun clear() {
        memoryCache.remove(KEY_SHOPPABLE_STORIES)
    }

    companion object {
        const val PRELOAD_STORY_ITEMS = 3
        const val KEY_SHOPPABLE_STORIES = "KEY_SHOPPABLE_STORIES"
    }
}
