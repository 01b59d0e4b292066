/*
 * Declares storage for the user's media: listing saved items, looking them up by id, uri or cache
 * uri, reading them as bytes, saving image and video data, creating or caching video files, and
 * deleting items. It extends Clearable. Most members declare IOException through @Throws, so Java
 * callers must catch or rethrow it.
 */
package com.selvivo.hero.domain.feature.device.media

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.entities.media.MediaItem
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface MediaStorage : Clearable {

    /**
     * All the media files this user has saved on their device.
     */
    @get:Throws(IOException::class)
    val media: List<MediaItem>

    val chatMediaDir: File

    @Throws(IOException::class)
    fun mediaItemForId(id: String): MediaItem

    @Throws(IOException::class)
    fun mediaItemForUri(uri: String): MediaItem

    @Throws(IOException::class)
    fun getMediaItemFromCacheUri(cacheUri: String): MediaItem

    /**
     * FileNotFoundException is a subclass of IOException, so a caller that catches IOException
     * also covers this call.
     */
    @Throws(FileNotFoundException::class)
    fun fromMediaItemToByteArray(mediaItem: MediaItem): ByteArray

    /**
     * The result is nullable, so callers must handle a null item. Both uri and name default to
     * null.
     */
    @Throws(IOException::class)
    fun saveImage(
        image: ByteArray,
        uri: String? = null,
        name: String? = null
   ): MediaItem?

    @Throws(IOException::class)
    fun saveVideoData(
        video: ByteArray,
        uri: String? =  null,
        mimeType: String? = null
   ): MediaItem?


    @Throws(IOException::class)
    fun saveVideoFile(video: File,uri: String? = null): MediaItem

    /**
     * Returns a reference to a new file that can be used to store video data.
     */
    fun createVideoFile(id: String? = null, mimeType: String? = null): File

    /**
     * Unlike the lookup and save calls, this declares no checked exception.
     */
    fun deleteMediaItem(uri: String)

    fun getVideoExtension(mimeType: String? = null): String?

    @Throws(IOException::class)
    fun getTempVideoFile(id: String? = null, mimeType: String? = null): File?

    @Throws(IOException::class)
    fun saveCachedVideoToDirectory(
        file: File, fileName: String
   )
}
