/*
 * Turns a picked media item into an upload payload: its bytes as single-line base64 plus a file
 * extension.
 */
package com.selvivo.hero.device

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.user.PictureUpload

/**
 * Reads the picture's bytes through the content resolver, so both file and content uris work.
 */
class RealPictureUploadProvider(private val context: Context) : PictureUploadProvider {

    override fun pictureUpload(mediaItem: MediaItem): PictureUpload {
        // Throws if the resolver returns no stream; the whole file is held in memory before
        // encoding.
        val bytes = context.contentResolver.openInputStream(Uri.parse(mediaItem.mediaUri))!!.use { it.readBytes() }
        // fileType is null when the mime type has no known extension.
        return PictureUpload(
            fileType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mediaItem.mimeType),
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        )
    }
}
