package com.selvivo.hero.entities.media

/**
 * A photo or video on the device. mediaUri is where its file is; duration is in milliseconds and
 * null for photos; fileSize is in bytes.
 */
interface MediaItem {
    val mediaUri: String
    val type: Type
    val mimeType: String
    val duration: Long?
    val fileSize: Long
    val portrait: Boolean

    enum class Type {
        Image,
        Video
    }
}
