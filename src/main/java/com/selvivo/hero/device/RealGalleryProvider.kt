/*
 * Reads the device's images and videos from MediaStore's Files table and maps each row to a
 * GalleryMediaItem. Every public method builds a selection (media types, optionally one bucket).
 * query or allBuckets then runs it through cursor, which sorts by date added descending and
 * applies paging in the form the API level needs. itemAt turns the cursor's current row into an
 * item with a type-specific content uri. Nothing is cached: each call queries the provider again,
 * and a null cursor yields empty results.
 */
package com.selvivo.hero.device

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.entities.media.Bucket
import com.selvivo.hero.entities.media.GalleryMediaItem
import com.selvivo.hero.entities.media.MediaItem

/**
 * The device gallery through MediaStore's Files table (photos and videos), newest first.
 * Items are given by their content:// uri.
 */
class RealGalleryProvider(private val context: Context) : GalleryProvider {

    /**
     * A getter, so the resolver is fetched from context on every use.
     */
    private val resolver: ContentResolver get() = context.contentResolver
    private val filesUri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Columns read by itemAt and allBuckets; a column left out here makes getColumnIndexOrThrow
     * throw.
     */
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
    )

    /**
     * Empty string when no row matches or the provider returns no cursor.
     */
    override fun mostRecentThumbnail(videoOnly: Boolean): String =
        query(selection(videoOnly, null), limit = 1, offset = 0).firstOrNull()?.mediaUri.orEmpty()

    override fun recentItems(): List<GalleryMediaItem> =
        query(selection(false, null), GalleryProvider.DEFAULT_PAGE_SIZE, GalleryProvider.DEFAULT_OFFSET)

    override fun allBuckets(videoOnly: Boolean): List<Bucket> {
        // Insertion-ordered, so buckets come out in the order of their newest item.
        val buckets = LinkedHashMap<String, Bucket>()
        val (selection, args) = selection(videoOnly, null)
        cursor(selection, args, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a bucket id are skipped and count toward no bucket.
                val id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)) ?: continue
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)).orEmpty()
                val bucket = buckets[id]
                // Rows come newest first, so a bucket's first row gives its thumbnail.
                buckets[id] = bucket?.copy(size = bucket.size + 1) ?: Bucket(id, name, 1, itemAt(cursor).mediaUri)
            }
        }
        return buckets.values.toList()
    }

    override fun allMediaItems(bucketId: String, limit: Int, offset: Int): List<GalleryMediaItem> =
        query(selection(false, bucketId), limit, offset)

    override fun allVideoMediaItems(bucketId: String, limit: Int, offset: Int): List<GalleryMediaItem> =
        query(selection(true, bucketId), limit, offset)

    /** (photos, videos) in the bucket; photos are 0 when only videos are counted. */
    override fun totalBucketMediaCount(bucketId: String, videoOnly: Boolean): Pair<Int, Int> {
        // Unpaged, so this reads every matching row and counts them in memory.
        val items = query(selection(videoOnly, bucketId), limit = null, offset = null)
        return items.count { it.type == MediaItem.Type.Image } to items.count { it.type == MediaItem.Type.Video }
    }

    // region - MediaStore

    private fun selection(videoOnly: Boolean, bucketId: String?): Pair<String, Array<String>> {
        val types = if (videoOnly) {
            "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        } else {
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}," +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
        }
        // The bucket id goes in as a bound argument rather than into the SQL text.
        return if (bucketId == null) {
            types to emptyArray()
        } else {
            "$types AND ${MediaStore.MediaColumns.BUCKET_ID}=?" to arrayOf(bucketId)
        }
    }

    private fun query(selection: Pair<String, Array<String>>, limit: Int?, offset: Int?): List<GalleryMediaItem> {
        val items = mutableListOf<GalleryMediaItem>()
        cursor(selection.first, selection.second, limit, offset)?.use { cursor ->
            while (cursor.moveToNext()) items += itemAt(cursor)
        }
        return items
    }

    private fun cursor(selection: String, args: Array<String>, limit: Int?, offset: Int?): Cursor? {
        val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before API 30 the provider reads paging from the sort order.
            val page = limit?.let { " LIMIT $it OFFSET ${offset ?: 0}" }.orEmpty()
            return resolver.query(filesUri, projection, selection, args, sortOrder + page)
        }
        // From API 30, selection, sort and paging go in a Bundle; limit and offset are each added
        // only when non-null.
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            limit?.let { putInt(ContentResolver.QUERY_ARG_LIMIT, it) }
            offset?.let { putInt(ContentResolver.QUERY_ARG_OFFSET, it) }
        }
        return resolver.query(filesUri, projection, queryArgs, null)
    }

    private fun itemAt(cursor: Cursor): GalleryMediaItem {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
        val video = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)) ==
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        // Video rows get a Video uri and all others an Images uri, each with the row id appended.
        val contentUri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH))
        val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT))
        // duration is read only for videos and is null for images. portrait holds only when height
        // exceeds width, so a square or a 0×0 size counts as not portrait.
        return GalleryMediaItem(
            mediaUri = ContentUris.withAppendedId(contentUri, id).toString(),
            type = if (video) MediaItem.Type.Video else MediaItem.Type.Image,
            mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)).orEmpty(),
            duration = if (video) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)) else null,
            fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)),
            portrait = height > width
        )
    }

    // endregion
}
