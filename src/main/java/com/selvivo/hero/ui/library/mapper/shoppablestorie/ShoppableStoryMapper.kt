/*
 * Converts a shoppable story between its UI model and its entity, with map running from model to
 * entity. Each direction maps the story header and then walks the items through a private per-item
 * helper. That helper delegates products to ProductMapper and moderation feedback to
 * ModerationFeedbackMapper, and rebuilds the moderator itself. The creator goes through
 * ShoppableStoryCreatorMapper, and media and scalar item fields pass through unchanged.
 */
package com.selvivo.hero.ui.library.mapper.shoppablestorie

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.shoppablestories.Moderator
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductMapper
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryItemModel
import com.selvivo.hero.ui.library.model.shoppablestories.ModeratorModel
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModel

/**
 * A story handed to the viewer in a parcel was loaded from the server, so it is never one created
 * locally, and its videos are not flipped.
 */
class ShoppableStoryMapper(
    private val productMapper: ProductMapper,
    private val shoppableStoryCreatorMapper: ShoppableStoryCreatorMapper,
    private val moderationFeedbackMapper: ModerationFeedbackMapper
) : ReversibleMapper<ShoppableStoryModel, ShoppableStory>() {

    /**
     * Items are required and mapped one by one in their original order, while a null creator stays
     * null.
     */
    override fun map(value: ShoppableStoryModel) = ShoppableStory(
        id = value.id,
        creator = value.creator?.let { shoppableStoryCreatorMapper.map(it) },
        items = value.items.map { mapItem(it) },
        myStory = value.myStory,
        kind = value.kind
    )

    /**
     * Each optional part (products, moderation feedback, moderator) is converted only when present
     * and otherwise stays null; the moderator is rebuilt from its id and name.
     */
    private fun mapItem(value: ShoppableStoryItemModel) = ShoppableStoryItem(
        id = value.id,
        moderationStatus = value.moderationStatus,
        moderationDate = value.moderationDate,
        previewBlurHash = value.previewBlurHash,
        media = value.media,
        products = value.products?.let { productMapper.map(it) },
        seen = value.seen,
        moderationStatusAcknowledged = value.moderationStatusAcknowledged,
        seenCount = value.seenCount,
        length = value.length,
        attributionTotal = value.attributionTotal,
        createdAt = value.createdAt,
        moderationFeedback = value.moderationFeedback?.let { moderationFeedbackMapper.map(it) },
        moderator = value.moderator?.let { Moderator(it.id, it.name) }
    )

    /**
     * The reverse keeps the same shape, so a story taken both ways keeps its id, kind, myStory
     * flag and item order.
     */
    override fun reverseMap(value: ShoppableStory) = ShoppableStoryModel(
        id = value.id,
        creator = value.creator?.let { shoppableStoryCreatorMapper.reverseMap(it) },
        items = value.items.map { reverseMapItem(it) },
        myStory = value.myStory,
        kind = value.kind
    )

    /**
     * Mirrors mapItem field for field. A field added to an item type has to be added in both
     * helpers, or it is lost in one direction.
     */
    private fun reverseMapItem(value: ShoppableStoryItem) = ShoppableStoryItemModel(
        id = value.id,
        moderationStatus = value.moderationStatus,
        moderationDate = value.moderationDate,
        previewBlurHash = value.previewBlurHash,
        media = value.media,
        products = value.products?.let { productMapper.reverseMap(it) },
        seen = value.seen,
        moderationStatusAcknowledged = value.moderationStatusAcknowledged,
        seenCount = value.seenCount,
        length = value.length,
        attributionTotal = value.attributionTotal,
        createdAt = value.createdAt,
        moderationFeedback = value.moderationFeedback?.let { moderationFeedbackMapper.reverseMap(it) },
        moderator = value.moderator?.let { ModeratorModel(it.id, it.name) }
    )
}
