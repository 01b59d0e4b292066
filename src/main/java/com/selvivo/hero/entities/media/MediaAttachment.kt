/*
 * Carries one media attachment's identity, file data and source item, plus mutable URL, progress,
 * error and animation state.
 */
package com.selvivo.hero.entities.media

/**
 * The var fields are constructor properties, so changing progress or error also changes equals and
 * hashCode.
 */
data class MediaAttachment(
    val id: String,
    val filename: String,
    val contentType: String,
    var mediaUrl: String,
    val mediaUri: String,
    val type: String,
    val mediaItem: MediaItem,
    var progress: Int = 0,
    var error: Boolean = false,
    var hasAnimated: Boolean = false
)
