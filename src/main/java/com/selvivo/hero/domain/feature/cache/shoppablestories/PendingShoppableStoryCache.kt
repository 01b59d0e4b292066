/*
 * Tracks shoppable story uploads by the Long id that addPendingShoppableStory returns. Each later
 * call names the entry by that id, for example setCompressionComplete, setUploadComplete,
 * setFailedShoppableStory and clearById. An entry carries the media item, tagged products, a
 * gallery flag, the edit settings (flip, optional trim bounds, brightness) and an optional
 * associate to assign it to. Failed entries can be listed by id or by cached URI and cleared
 * together.
 */
package com.selvivo.hero.domain.feature.cache.shoppablestories

import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.shoppablestories.PendingShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload

interface PendingShoppableStoryCache {
    val hasFailedShoppableStory: Boolean
    fun getAllFailedShoppableStoryId(): List<Long>
    fun getAllFailedShoppableStoryCachedUri(): List<String>
    fun getHasPendingShoppableStoryWithCompressionCompleted(): Boolean
    fun getAllPendingShoppableStorySubmissions(): List<ShoppableStoryItem>
    fun addPendingShoppableStory(mediaItem: MediaItem, products: List<Product>, addedFromGallery: Boolean, flipHorizontally: Boolean, trimStartTime: Long?, trimEndTime: Long?, brightness: Float?, assignToAssociateId: String?): Long
    fun setAllPendingToFailed()
    fun setFailedShoppableStory(pendingShoppableStoryId: Long)
    fun setCompressionComplete(pendingShoppableStoryId: Long, mediaItem: MediaItem)
    fun setUploadComplete(pendingShoppableStoryId: Long, shoppableStoryUpload: ShoppableStoryUpload)
    fun setPendingShoppableStory(pendingShoppableStoryId: Long)
    fun getPendingShoppableStoryById(pendingShoppableStoryId: Long): PendingShoppableStory
    fun clearAllFailedShoppableStory()
    fun clearById(pendingShoppableStoryId: Long)
    fun clear()
}
