/*
 * Keeps shoppable story submissions that have not been sent yet in an ObjectBox box of
 * PendingShoppableStoryModel6 rows, each with its attached product rows, and maps them back to
 * domain objects. A story is added as not failed and not compressed. Later calls use the id that
 * add returned to mark compression done (swapping in the compressed media), store the serialized
 * upload result, or set and clear the failed flag. Readers either list every row as a pending
 * ShoppableStoryItem or rebuild one PendingShoppableStory by id, decoding the stored upload with
 * the shared Gson. The queries load all rows and filter in memory rather than building box
 * queries.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.google.gson.Gson
import com.selvivo.hero.cache.objectbox.model.PendingShoppableStoryModel6
import com.selvivo.hero.cache.objectbox.model.ProductModel6
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaItemModel
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.entities.shoppablestories.PendingShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationStatus
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload
import io.objectbox.BoxStore

class RealPendingShoppableStoryCache(
    boxStore: BoxStore,
    private val gson: Gson
) : PendingShoppableStoryCache {
    /**
     * Every method reads or writes this one box. The read paths use box.all, so each call loads
     * the whole table.
     */
    private val box = boxStore.boxFor(PendingShoppableStoryModel6::class.java)

    /**
     * True when at least one stored row is marked failed. It is computed again on each access.
     */
    override val hasFailedShoppableStory: Boolean
        get() = box.all.filter { it.failed }.isNotEmpty()

    override fun getAllFailedShoppableStoryId(): List<Long> {
        return box.all.filter { it.failed }.map { it.id }
    }

    override fun getAllFailedShoppableStoryCachedUri(): List<String> {
        // Rows added from the gallery are skipped, so only failed stories that were not picked
        // from the gallery contribute their current media URI.
        return box.all.filter { it.failed && !it.addedFromGallery }.map { it.mediaUri }
    }

    override fun getHasPendingShoppableStoryWithCompressionCompleted(): Boolean {
        // True when some row that is not failed has finished compression. Failed rows are ignored
        // even if they were compressed.
        return box.all.filter { !it.failed }.filter { it.isCompressionComplete }.isNotEmpty()
    }

    /**
     * Maps every stored row, failed or not, to a ShoppableStoryItem whose moderation status is
     * always Pending. The fields that rows do not store are passed as null or false.
     */
    override fun getAllPendingShoppableStorySubmissions(): List<ShoppableStoryItem> {
        return box.all.map { pendingStory ->

            val moderationStatus = ShoppableStoryModerationStatus.Pending

            // This is whatever URI is stored now: the original media until setCompressionComplete
            // replaces it with the compressed file's URI.
            val videoUrl = pendingStory.mediaUri

            // milliseconds to seconds
            val durationSeconds: Float? = pendingStory.duration?.let { it.toFloat() / 1000 }

            // Product rows are copied back field by field. The eleventh argument is null and the
            // stock and related-product lists are empty, because none of them are stored.
            val products = pendingStory.products.map {
                Product(
                    it.title,
                    it.sku,
                    it.price,
                    it.salePrice,
                    it.currency,
                    it.thumbnail,
                    it.alreadySeen,
                    it.inStock,
                    it.url,
                    it.description,
                    null,
                    it.retailer,
                    emptyList<Stock>(),
                    emptyList<Product>(),
                    it.favourited,
                    it.available
                )
            }

            // Reports a flip only while compression is still pending. For example,
            // flipHorizontally true with isCompressionComplete true gives false, and with it false
            // gives true.
            val flipHorizontal = !pendingStory.isCompressionComplete && pendingStory.flipHorizontally

            ShoppableStoryItem(
                null,
                moderationStatus,
                null,
                null,
                videoUrl,
                products,
                false,
                false,
                null,
                durationSeconds,
                null,
                null,
                null,
                null,
                flipHorizontal
            )
        }
    }

    /**
     * Builds a row with failed and isCompressionComplete false and no upload, adds one
     * ProductModel6 per given product, then saves it. The id it returns is the key that the set,
     * get and clearById methods below expect.
     */
    override fun addPendingShoppableStory(
        mediaItem: MediaItem,
        products: List<Product>,
        addedFromGallery: Boolean,
        flipHorizontally: Boolean,
        trimStartTime: Long?,
        trimEndTime: Long?,
        brightness: Float?,
        assignToAssociateId: String?
    ): Long {
        val pendingShoppableStoryModel = PendingShoppableStoryModel6(
            mediaUri = mediaItem.mediaUri,
            mimeType = mediaItem.mimeType,
            duration = mediaItem.duration,
            portrait = mediaItem.portrait,
            fileSize = mediaItem.fileSize,
            upload = null,
            failed = false,
            addedFromGallery = addedFromGallery,
            flipHorizontally = flipHorizontally,
            isCompressionComplete = false,
            trimStartTime = trimStartTime,
            trimEndTime = trimEndTime,
            brightness = brightness,
            assignToAssociateId = assignToAssociateId
        )
        // Attaches the new, not yet saved object to the box so its products relation can be
        // changed before the first put.
        box.attach(pendingShoppableStoryModel)
        products.forEach { product ->
            pendingShoppableStoryModel.products.add(
                ProductModel6(
                    title = product.title,
                    sku = product.sku,
                    price = product.price,
                    salePrice = product.salePrice,
                    currency = product.currency,
                    thumbnail = product.thumbnail,
                    alreadySeen = product.alreadySeen,
                    inStock = product.inStock,
                    url = product.url,
                    description = product.description,
                    retailer = product.retailer,
                    favourited = product.favourited,
                    available = product.available
                )
            )
        }
        // The put stores the story together with the product rows added to its relation, and
        // returns the id that ObjectBox assigns.
        return box.put(pendingShoppableStoryModel)
    }

    /**
     * Marks every row that is not yet failed as failed, putting each row back one at a time.
     */
    override fun setAllPendingToFailed() {
        box.all.filter { !it.failed }.forEach {
            it.failed = true
            box.put(it)
        }
    }

    override fun setFailedShoppableStory(pendingShoppableStoryId: Long) {
        // The id must exist in the box, because the fetched row is used without a null check.
        val pendingShoppableStory = box[pendingShoppableStoryId]
        pendingShoppableStory.failed = true
        box.put(pendingShoppableStory)
    }

    /**
     * Overwrites the stored media fields with those of the compressed file, so later reads return
     * the compressed URI and metadata. After this, getAllPendingShoppableStorySubmissions reports
     * flipHorizontal as false for this row.
     */
    override fun setCompressionComplete(pendingShoppableStoryId: Long, mediaItem: MediaItem) {
        val pendingShoppableStory = box[pendingShoppableStoryId]
        pendingShoppableStory.isCompressionComplete = true
        pendingShoppableStory.mediaUri = mediaItem.mediaUri
        pendingShoppableStory.mimeType = mediaItem.mimeType
        pendingShoppableStory.duration = mediaItem.duration
        pendingShoppableStory.portrait = mediaItem.portrait
        pendingShoppableStory.fileSize = mediaItem.fileSize
        box.put(pendingShoppableStory)
    }

    override fun setUploadComplete(
        pendingShoppableStoryId: Long,
        shoppableStoryUpload: ShoppableStoryUpload
    ) {
        val pendingShoppableStory = box[pendingShoppableStoryId]
        // The upload is kept as a JSON string, which getPendingShoppableStoryById parses back with
        // the same Gson.
        pendingShoppableStory.upload = gson.toJson(shoppableStoryUpload)
        box.put(pendingShoppableStory)
    }

    /**
     * Clears the failed flag. The row then counts again in
     * getHasPendingShoppableStoryWithCompressionCompleted and is no longer removed by
     * clearAllFailedShoppableStory.
     */
    override fun setPendingShoppableStory(pendingShoppableStoryId: Long) {
        val pendingShoppableStory = box[pendingShoppableStoryId]
        pendingShoppableStory.failed = false
        box.put(pendingShoppableStory)
    }

    /**
     * The media type is always set to Video. upload is parsed from the stored JSON, so it is null
     * until setUploadComplete has run for this id.
     */
    override fun getPendingShoppableStoryById(pendingShoppableStoryId: Long): PendingShoppableStory {
        val pendingShoppableStoryModel = box[pendingShoppableStoryId]
        return PendingShoppableStory(
            databaseId = pendingShoppableStoryModel.id,
            mediaItem = MediaItemModel(
                pendingShoppableStoryModel.mediaUri,
                MediaItem.Type.Video,
                pendingShoppableStoryModel.mimeType,
                pendingShoppableStoryModel.duration,
                pendingShoppableStoryModel.fileSize,
                pendingShoppableStoryModel.portrait
            ),
            upload = gson.fromJson(
                pendingShoppableStoryModel.upload,
                ShoppableStoryUpload::class.java
            ),
            addedFromGallery = pendingShoppableStoryModel.addedFromGallery,
            shouldFlipHorizontally = pendingShoppableStoryModel.flipHorizontally,
            isCompressionComplete = pendingShoppableStoryModel.isCompressionComplete,
            products = pendingShoppableStoryModel.products.map {
                // Same product mapping as in getAllPendingShoppableStorySubmissions: the fields
                // that are not stored come back as null or empty lists.
                Product(
                    it.title,
                    it.sku,
                    it.price,
                    it.salePrice,
                    it.currency,
                    it.thumbnail,
                    it.alreadySeen,
                    it.inStock,
                    it.url,
                    it.description,
                    null,
                    it.retailer,
                    emptyList<Stock>(),
                    emptyList<Product>(),
                    it.favourited,
                    it.available
                )
            },
            trimStartTime = pendingShoppableStoryModel.trimStartTime,
            trimEndTime = pendingShoppableStoryModel.trimEndTime,
            brightness = pendingShoppableStoryModel.brightness,
            assignToAssociateId = pendingShoppableStoryModel.assignToAssociateId
        )
    }

    override fun clearAllFailedShoppableStory() {
        // Collects the ids of failed rows first, then removes them in one call. Rows that are not
        // failed are kept.
        val ids = box.all.filter { it.failed }.map { it.id }
        box.removeByIds(ids)
    }

    override fun clearById(pendingShoppableStoryId: Long) {
        box.remove(pendingShoppableStoryId)
    }

    override fun clear() {
        box.removeAll()
    }
}
