/*
 * Holds the request body for submitting a story, including its media, thumbnail and product SKUs.
 */
package com.selvivo.hero.remote.model.shoppablestories

/**
 * Only assignTo may be null.
 */
data class ApiSubmitStoryPayload(
    val previewBlurHash: String,
    val length: Float,
    val thumbnailUrl: String,
    val mediaUrl: String,
    val productSkus: List<String>,
    val assignTo: String?,
)
