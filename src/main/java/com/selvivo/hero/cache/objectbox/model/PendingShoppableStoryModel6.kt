package com.selvivo.hero.cache.objectbox.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class PendingShoppableStoryModel6(
    @Id
    var id: Long = 0,
    var mediaUri: String,
    var mimeType: String,
    var duration: Long?,
    var portrait: Boolean,
    var fileSize: Long,
    var upload: String?,
    var failed: Boolean,
    val addedFromGallery: Boolean,
    val flipHorizontally: Boolean,
    var isCompressionComplete: Boolean,
    val trimStartTime: Long?,
    val trimEndTime: Long?,
    val brightness: Float?,
    val assignToAssociateId: String?
) {
    /**
     * The store the relation below resolves through: ObjectBox sets it on every story it reads,
     * Box.attach on a new one (there is no build-time transformer to add it).
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy; ObjectBox
     * fills this relation.
     */
    @JvmField
    var products: ToMany<ProductModel6> = ToMany(this, PendingShoppableStoryModel6_.products)
}
