package com.selvivo.hero.remote.model.merchant.stories

/**
 * One media item of a story; type is a raw string such as "image", "gif" or "video".
 */
data class ApiStoryMedia(
    val url: String,
    val type: String?,
    val name: String?,
)
