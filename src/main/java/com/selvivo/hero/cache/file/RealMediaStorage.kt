/*
 * Files and media items are mapped through two helpers. fileOf turns a uri string back into a
 * File. mediaItem reads a file's extension and size, plus the bounds of an image or the duration
 * of a video. Every save writes or copies into a file and returns mediaItem of it, and the readers
 * throw FileNotFoundException for a file that is gone. Each folder getter builds its File anew and
 * calls mkdirs, so a folder removed by clear is made again on its next use.
 */
package com.selvivo.hero.cache.file

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaItemModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

/**
 * The user's media as files in the app's private storage: one folder for saved media, one for chat
 * media and the cache folder for temporary videos. A media item's uri is its file's uri; its id is
 * the file name.
 */
class RealMediaStorage(private val context: Context, private val heroLogger: HeroLogger) : MediaStorage {

    // region - Folders

    private val mediaDir: File get() = File(context.filesDir, MEDIA_DIR).apply { mkdirs() }

    override val chatMediaDir: File get() = File(context.filesDir, CHAT_MEDIA_DIR).apply { mkdirs() }

    // endregion

    // region - Reading

    override val media: List<MediaItem>
        get() = mediaDir.listFiles().orEmpty().sortedByDescending { it.lastModified() }.map { mediaItem(it) }

    /**
     * The id is a file name inside the saved-media folder, so a file from chat media or the cache
     * is not found here.
     */
    override fun mediaItemForId(id: String): MediaItem = mediaItem(File(mediaDir, id).existing())

    override fun mediaItemForUri(uri: String): MediaItem = mediaItem(fileOf(uri).existing())

    override fun getMediaItemFromCacheUri(cacheUri: String): MediaItem = mediaItem(fileOf(cacheUri).existing())

    /**
     * Reads through the content resolver, so any uri it can open works; a null stream becomes
     * FileNotFoundException.
     */
    override fun fromMediaItemToByteArray(mediaItem: MediaItem): ByteArray =
        context.contentResolver.openInputStream(Uri.parse(mediaItem.mediaUri))?.use { it.readBytes() }
            ?: throw FileNotFoundException(mediaItem.mediaUri)

    /**
     * A null type defaults to video/mp4, which gives the extension mp4.
     */
    override fun getVideoExtension(mimeType: String?): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType ?: DEFAULT_VIDEO_TYPE)

    // endregion

    // region - Writing

    override fun saveImage(image: ByteArray, uri: String?, name: String?): MediaItem? {
        // With a uri, the bytes overwrite that file wherever it is; without one, a random UUID
        // .jpg goes into the saved-media folder.
        val file = uri?.let { fileOf(it) } ?: File(mediaDir, name ?: "${UUID.randomUUID()}.jpg")
        file.writeBytes(image)
        return mediaItem(file)
    }

    override fun saveVideoData(video: ByteArray, uri: String?, mimeType: String?): MediaItem? {
        val file = uri?.let { fileOf(it) } ?: createVideoFile(mimeType = mimeType)
        file.writeBytes(video)
        return mediaItem(file)
    }

    override fun saveVideoFile(video: File, uri: String?): MediaItem {
        val file = uri?.let { fileOf(it) } ?: createVideoFile()
        // Copying a file onto itself with overwrite would first delete the target, which is the
        // source, so the same file is left as it is.
        if (video != file) video.copyTo(file, overwrite = true)
        return mediaItem(file)
    }

    /**
     * For example, id abc with a null type gives abc.mp4 in the saved-media folder.
     */
    override fun createVideoFile(id: String?, mimeType: String?): File =
        File(mediaDir, "${id ?: UUID.randomUUID()}.${getVideoExtension(mimeType)}")

    /**
     * This file lives in cacheDir, so media never lists it and clear never removes it.
     */
    override fun getTempVideoFile(id: String?, mimeType: String?): File? =
        File(context.cacheDir, "${id ?: UUID.randomUUID()}.${getVideoExtension(mimeType)}")

    override fun saveCachedVideoToDirectory(file: File, fileName: String) {
        file.copyTo(File(mediaDir, fileName), overwrite = true)
    }

    override fun deleteMediaItem(uri: String) {
        // A failed delete is only logged.
        if (!fileOf(uri).delete()) heroLogger.w("Could not delete $uri")
    }

    /**
     * Removes everything saved, on sign-out.
     */
    override fun clear() {
        mediaDir.deleteRecursively()
        chatMediaDir.deleteRecursively()
    }

    // endregion

    // region - Helpers

    private fun fileOf(uri: String): File = Uri.parse(uri).path?.let(::File) ?: File(uri)

    private fun File.existing(): File = if (exists()) this else throw FileNotFoundException(path)

    private fun mediaItem(file: File): MediaItem {
        // An extension the map does not know reads as image/jpeg, so such a file is handled as an
        // image.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: DEFAULT_IMAGE_TYPE
        val isVideo = mimeType.startsWith("video")
        return MediaItemModel(
            mediaUri = Uri.fromFile(file).toString(),
            type = if (isVideo) MediaItem.Type.Video else MediaItem.Type.Image,
            mimeType = mimeType,
            duration = if (isVideo) videoDuration(file) else null,
            fileSize = file.length(),
            portrait = if (isVideo) false else imagePortrait(file)
        )
    }

    /**
     * The inner finally releases the retriever. A RuntimeException is logged and an IOException is
     * silently dropped, and both leave the duration null.
     */
    private fun videoDuration(file: File): Long? = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(file.path)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                release()
            }
        }
    } catch (e: RuntimeException) {
        heroLogger.w("No duration for ${file.name}")
        null
    } catch (e: IOException) {
        null
    }

    private fun imagePortrait(file: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        // Only the bounds are decoded. A square image, or one whose size cannot be read, counts as
        // not portrait.
        return bounds.outHeight > bounds.outWidth
    }

    // endregion

    private companion object {
        const val MEDIA_DIR = "media"
        const val CHAT_MEDIA_DIR = "chat-media"
        const val DEFAULT_VIDEO_TYPE = "video/mp4"
        const val DEFAULT_IMAGE_TYPE = "image/jpeg"
    }
}
