/*
 * One story attachment: its URL, display name and one of four media kinds.
 */
package com.selvivo.hero.entities.merchant.stories

data class StoryMedia(
    val url: String,
    val type: Type,
    val name: String,
) {
    enum class Type {
        Image, Gif, Video, Unknown
    }
}
