/*
 * Saves shared media bytes to a file in the app's private files directory and returns a
 * description of that file for sharing through a FileProvider content URI. Each call writes to the
 * same base name ("media" plus the MIME type's extension), so saving again with the same type
 * replaces the earlier file. The MIME type decides whether the item is an image or a video. Only
 * videos get a duration, which is read back from the written file. clear() deletes the whole
 * directory.
 */
package com.selvivo.hero.cache.file

import android.content.Context
import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.device.media.ShareMediaCache
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.ShareableMediaItem

import java.io.File

import okio.buffer
import okio.sink
import okio.source

class RealShareMediaCache(
    private val context: Context,
    private val buildConfigFetcher: BuildConfigFetcher
) : ShareMediaCache {
    override fun saveMediaForSharing(
        media: ByteArray,
        mimeType: String
    ): ShareableMediaItem {
        val extension = MimeTypeMap
            .getSingleton()
            .getExtensionFromMimeType(mimeType)
        val shareMediaFile = getShareMediaFile(extension)
        // The content URI is granted under the application id as the FileProvider authority, so
        // the provider must be declared with that authority.
        val contentUri = FileProvider.getUriForFile(
            context,
            buildConfigFetcher.applicationId(),
            shareMediaFile
        )
        // The file sink is closed by use, so the bytes are flushed to disk before the file length
        // and metadata are read below.
        shareMediaFile.sink().use { sharedMediaSink ->
            media.inputStream().source().buffer().readAll(sharedMediaSink)
        }
        // Any type not starting with "image" is classed as video. For example, "audio/mpeg"
        // becomes Video.
        val type = when {
            mimeType.startsWith("image") -> MediaItem.Type.Image
            else -> MediaItem.Type.Video
        }
        val duration = if (type == MediaItem.Type.Video) {
            // METADATA_KEY_DURATION is in milliseconds and may be absent, which leaves duration
            // null.
            MediaMetadataRetriever().run {
                try {
                    setDataSource(shareMediaFile.toString())
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong()
                } finally {
                    // Runs in finally so the native retriever is released even when setDataSource
                    // or extraction throws.
                    release()
                }
            }
        } else {
            null
        }
        // mediaUri and shareUri carry the same content URI string. fileSize is the on-disk length
        // after the write.
        return ShareableMediaItem(
            mediaUri = contentUri.toString(),
            type = type,
            mimeType = mimeType,
            duration = duration,
            fileSize = shareMediaFile.length(),
            shareUri = contentUri.toString()
        )
    }

    override fun clear() {
        getShareMediaDir().deleteRecursively()
    }

    private fun getShareMediaFile(extension: String?) =
        File(getShareMediaDir(), SHARE_MEDIA_FILE_NAME + ".$extension")

    /**
     * mkdirs runs on every access, so the directory is recreated after clear() has deleted it.
     */
    private fun getShareMediaDir() = File(context.filesDir, SHARE_MEDIA_DIR).apply { mkdirs() }

    companion object {
        private const val SHARE_MEDIA_DIR = "share-media"
        private const val SHARE_MEDIA_FILE_NAME = "media"
    }
}
