/*
 * Turns an ApiShoppableStoryItem into a ShoppableStoryItem entity. Raw moderation status and
 * reason strings become typed values, the HD media source is taken out of the nested media object,
 * and the injected ProductMapper converts the product data. Moderation feedback and moderator are
 * always built as new objects, even when the API sent none. Callers therefore get those objects
 * with null fields rather than null objects.
 */
package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ModerationFeedback
import com.selvivo.hero.entities.shoppablestories.Moderator
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationReason
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationStatus
import com.selvivo.hero.remote.mapper.merchant.products.ProductMapper
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStoryItem
import timber.log.Timber

class ShoppableStoryItemMapper(
    private val productMapper: ProductMapper
) : Mapper<ApiShoppableStoryItem, ShoppableStoryItem>() {

    override fun map(value: ApiShoppableStoryItem): ShoppableStoryItem {
        // An unrecognised or missing moderation status maps to null rather than a fallback value.
        // media is null when media or its hd part is absent, and products stays null when absent;
        // otherwise it is passed whole to productMapper.map.
        return ShoppableStoryItem(
            id = value.id,
            moderationStatus = when (value.moderationStatus) {
                "unapproved" ->
                    ShoppableStoryModerationStatus.Unapproved
                "pending" ->
                    ShoppableStoryModerationStatus.Pending
                "inactive" ->
                    ShoppableStoryModerationStatus.Inactive
                "approved" ->
                    ShoppableStoryModerationStatus.Approved
                else -> null
            },
            moderationDate = value.moderationDate,
            previewBlurHash = value.previewBlurHash,
            media = value.media?.hd?.src,
            products = value.products
                ?.let(productMapper::map),
            seen = value.seen,
            moderationStatusAcknowledged = value.moderationStatusAcknowledged,
            seenCount = value.seenCount,
            length = value.length,
            attributionTotal = value.attributionTotal,
            createdAt = value.createdAt,
            moderationFeedback = ModerationFeedback(
                message = value.moderationFeedback?.message,
                reasons = value.moderationFeedback?.reasons?.
                    mapNotNull {
                        // Reasons are matched by exact string, and any other value becomes null
                        // and is removed by mapNotNull; for example, ["reason_2", "other"] gives
                        // [REASON2]. When moderationFeedback or its reasons list is missing,
                        // reasons is null rather than empty.
                        when (it) {
                            "reason_1" -> ShoppableStoryModerationReason.REASON1
                            "reason_2" -> ShoppableStoryModerationReason.REASON2
                            "reason_3" -> ShoppableStoryModerationReason.REASON3
                            "reason_4" -> ShoppableStoryModerationReason.REASON4
                            "reason_5" -> ShoppableStoryModerationReason.REASON5
                            "reason_6" -> ShoppableStoryModerationReason.REASON6
                            "reason_7" -> ShoppableStoryModerationReason.REASON7
                            "reason_8" -> ShoppableStoryModerationReason.REASON8
                            else -> {
                                // Unknown reason codes are logged at info level and skipped, so
                                // the rest of the item still maps.
                                Timber.i("Unknown reason: $it")
                                null
                            }
                        }
                    }
            ),
            moderator = Moderator(value.moderator?.id, value.moderator?.name)
        )
    }

}
