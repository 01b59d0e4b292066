/*
 * Holds an uploaded file's URLs, filename, content type and blur hash, all required.
 */
package com.selvivo.hero.entities.shoppablestories

data class ShoppableStoryUpload(
    val blurHash: String,
    val contentType: String,
    val filename: String,
    val thumbnailUrl: String,
    val url: String
)
