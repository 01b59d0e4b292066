package com.selvivo.hero.domain.feature.device.media

import com.selvivo.hero.entities.media.Bucket
import com.selvivo.hero.entities.media.GalleryMediaItem

interface GalleryProvider {

    /**
     * Returns a thumbnail String to the most recent media item of the selected type in the gallery.
     */
    fun mostRecentThumbnail(videoOnly: Boolean = false): String

    /**
     * Returns a list of the most recent media items in the device gallery
     */
    fun recentItems(): List<GalleryMediaItem>

    /**
     * Returns a list of all media container buckets in the device gallery
     */
    fun allBuckets(videoOnly: Boolean = false): List<Bucket>

    /**
     * Returns a page of the media items in a bucket
     * @param bucketId - the device id of the given bucket whose contents are to be returned
     */
    fun allMediaItems(
        bucketId: String,
        limit: Int = DEFAULT_PAGE_SIZE,
        offset: Int = DEFAULT_OFFSET
   ): List<GalleryMediaItem>

    /**
     * Video-only counterpart of allMediaItems, paged with the same limit and offset.
     */
    fun allVideoMediaItems(
        bucketId: String,
        limit: Int = DEFAULT_PAGE_SIZE,
        offset: Int = DEFAULT_OFFSET
   ): List<GalleryMediaItem>

    /**
     * videoOnly restricts the counts to videos, as in allBuckets.
     */
    fun totalBucketMediaCount(bucketId: String, videoOnly: Boolean = false): Pair<Int, Int>

    companion object {
        // With these defaults the first page holds items 0 to 19, and the next page starts at
        // offset 20.
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_OFFSET = 0
    }

}
