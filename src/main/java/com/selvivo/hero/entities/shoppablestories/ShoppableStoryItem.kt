/*
 * Immutable value holding one story's media, linked products, moderation outcome and view
 * statistics. Being a data class, it compares by value, and copy() gives updated instances.
 */
package com.selvivo.hero.entities.shoppablestories

import com.selvivo.hero.entities.merchant.product.Product
import java.util.Date

/**
 * Only seen, moderationStatusAcknowledged and shouldFlipVideo are non-null. shouldFlipVideo
 * defaults to false when omitted.
 */
data class ShoppableStoryItem(
    val id: String?,
    val moderationStatus: ShoppableStoryModerationStatus?,
    val moderationDate: Date?,
    val previewBlurHash: String?,
    val media: String?,
    val products: List<Product>?,
    val seen: Boolean,
    val moderationStatusAcknowledged: Boolean,
    val seenCount: Int?,
    val length: Float?,
    val attributionTotal: Float?,
    val createdAt: Date?,
    val moderationFeedback: ModerationFeedback?,
    val moderator: Moderator?,
    val shouldFlipVideo: Boolean = false
)
