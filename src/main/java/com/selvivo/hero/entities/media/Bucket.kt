/*
 * Describes a media bucket by id, name, size and optional thumbnail URI.
 */
package com.selvivo.hero.entities.media

data class Bucket(
    val bucketId: String,
    val bucketName: String,
    val size: Int,
    val thumbnailUri: String?
) {
    /**
     * Case-insensitive, so "Camera" or "CAMERA" both count; set once at construction and left out
     * of equals.
     */
    val isCamera = bucketName.equals(CAMERA_BUCKET_NAME, true)

    companion object {
        const val CAMERA_BUCKET_NAME = "camera"
    }
}
