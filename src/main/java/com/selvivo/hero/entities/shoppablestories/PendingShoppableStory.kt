package com.selvivo.hero.entities.shoppablestories

import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.product.Product

/**
 * A story the associate made that is still being compressed, uploaded or submitted. databaseId is
 * its row in the local store. mediaItem is replaced by the compressed video once compression is
 * done; upload is set once the video is uploaded. Trim times are in milliseconds.
 */
data class PendingShoppableStory(
    val databaseId: Long,
    var mediaItem: MediaItem,
    var upload: ShoppableStoryUpload?,
    val addedFromGallery: Boolean,
    val shouldFlipHorizontally: Boolean,
    val isCompressionComplete: Boolean,
    val products: List<Product>,
    val trimStartTime: Long?,
    val trimEndTime: Long?,
    val brightness: Float?,
    val assignToAssociateId: String?
)
