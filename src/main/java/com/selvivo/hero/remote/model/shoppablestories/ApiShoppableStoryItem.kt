/*
 * Holds one story item as the remote API returns it: its moderation state, a preview blur hash,
 * its media, the attached products and its view data.
 */
package com.selvivo.hero.remote.model.shoppablestories

import com.selvivo.hero.remote.model.merchant.product.ApiProduct
import java.util.Date

/**
 * Only previewBlurHash, seen and moderationStatusAcknowledged are non-null; every other field may
 * be null.
 */
data class ApiShoppableStoryItem(
    val id: String?,
    val moderationStatus: String?,
    val moderationDate: Date?,
    val previewBlurHash: String,
    val media: ApiShoppableStoryItemMedia?,
    val products: List<ApiProduct>?,
    val seen: Boolean,
    val moderationStatusAcknowledged: Boolean,
    val seenCount: Int?,
    val length: Float?,
    val attributionTotal: Float?,
    val createdAt: Date?,
    val moderationFeedback: ApiModerationFeedback?,
    val moderator: ApiModerator?,
)
