/*
 * Writes raw media bytes with a MIME type into a shareable item.
 */
package com.selvivo.hero.domain.feature.device.media

import com.selvivo.hero.entities.media.ShareableMediaItem

interface ShareMediaCache {
    fun saveMediaForSharing(media: ByteArray, mimeType: String): ShareableMediaItem
    fun clear()
}
